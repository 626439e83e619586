// Stand-in for QMUI's QMUIDialogAction (com.qmuiteam.qmui, served only for AndroidX): the click callback of a dialog button.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /** index: the action's place in the order added, from 0. The dialog stays open until dismissed. */
        void onClick(QMUIDialog dialog, int index);
    }
}
