package com.fenmevik.component.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenmevik.component.commonres.R;

/**
 * Comment box at the bottom of the screen: a text field and a "发送" button that calls the send
 * listener; the callers' rules decide what is sent.
 */
public class EditCommentDialog extends Dialog {
    private final EditText mEtContent;
    private OnSendListener mSendListener;

    public interface OnSendListener {
        void onSend();
    }

    public EditCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.commonres_dialog_edit_comment);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mEtContent = findViewById(R.id.commonres_et_content);
        findViewById(R.id.commonres_send).setOnClickListener(v -> {
            if (mSendListener != null) {
                mSendListener.onSend();
            }
        });
    }

    public void setSendListener(OnSendListener listener) {
        this.mSendListener = listener;
    }

    /**
     * The typed text without leading and trailing blanks.
     */
    public String getContent() {
        return mEtContent.getText().toString().trim();
    }

    public void clearContent() {
        mEtContent.setText("");
    }

    public EditText getEtContent() {
        return mEtContent;
    }

    /**
     * Shows dialog with its field focused, and the keyboard 100 ms later.
     */
    public static void showEditCommentDialog(EditCommentDialog dialog, Context context) {
        dialog.show();
        dialog.getEtContent().requestFocus();
        dialog.getEtContent().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(dialog.getEtContent(), InputMethodManager.SHOW_FORCED);
        }, 100);
    }
}
