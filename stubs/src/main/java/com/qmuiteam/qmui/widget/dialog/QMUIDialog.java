// Stand-in for QMUI's QMUIDialog (com.qmuiteam.qmui, served only for AndroidX): an AppCompat AlertDialog.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends AlertDialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** A title, one text field and a row of buttons that do not close the dialog by themselves. */
    public static class EditTextDialogBuilder {
        private final Context context;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();
        private CharSequence title;
        private CharSequence placeholder;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private EditText editText;

        public EditTextDialogBuilder(Context context) {
            this.context = context;
        }

        public EditTextDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(CharSequence placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public EditTextDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /** The text field of the dialog made by the last create(). */
        public EditText getEditText() {
            return editText;
        }

        /** style: an AppCompat dialog theme, or 0 for the context's alertDialogTheme. */
        public QMUIDialog create(int style) {
            // The dialog is built from plain EditText and Button views inside an AppCompat
            // AlertDialog, unlike QMUI, which lays out its dialogs with its own styled views.
            QMUIDialog dialog = new QMUIDialog(context, style);
            dialog.setTitle(title);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(pad, pad, pad, 0);
            editText = new EditText(context);
            editText.setHint(placeholder);
            editText.setInputType(inputType);
            content.addView(editText);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> actionListeners.get(index).onClick(dialog, index));
                buttons.addView(button);
            }
            content.addView(buttons);
            dialog.setView(content);
            return dialog;
        }
    }
}
