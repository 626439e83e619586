package com.fenmevik.component.mine.base;

/** Settings of the mine module's screens. */
public class SettingContainer {
    /** Theme of the QMUI dialogs (0: the context's alertDialogTheme). */
    public static int mCurrentDialogStyle = 0;
}
