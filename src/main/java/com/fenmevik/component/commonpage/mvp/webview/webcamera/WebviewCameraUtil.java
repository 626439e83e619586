/*
 * Keeps a web page's pending file-chooser callbacks and answers them with the image the user
 * picks. The host stores the callback from MyWebChromeClient with a setter, calls showOptions to
 * open a gallery chooser from the fragment, and forwards the fragment's onActivityResult here.
 * Both callbacks are then answered once and cleared. showOptions sets the cameraOpera flag, and
 * nothing here clears it, so the host resets it with setCameraOpera.
 */
package com.fenmevik.component.commonpage.mvp.webview.webcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Lets a web page's file field take a picture from the gallery. While the picker is open
 * isCameraOpera is true, so the page is not reloaded when it comes back.
 */
public class WebviewCameraUtil {
    /**
     * onActivityResult acts only on results with this request code and returns at once for any
     * other.
     */
    private static final int REQUEST_PICK = 0x77;
    private final Fragment mFragment;
    private boolean mCameraOpera;
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;

    public WebviewCameraUtil(Fragment fragment) {
        mFragment = fragment;
    }

    public boolean isCameraOpera() {
        return mCameraOpera;
    }

    public void setCameraOpera(boolean cameraOpera) {
        mCameraOpera = cameraOpera;
    }

    public void setmUploadMsg(ValueCallback<Uri> uploadMsg) {
        mUploadMsg = uploadMsg;
    }

    public void setmUploadMsgForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsgForAndroid5 = uploadMsg;
    }

    public void showOptions() {
        mCameraOpera = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The request is started from the fragment, so the result arrives in the fragment's
        // onActivityResult, which must call this class.
        mFragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) return;
        // A cancel or an empty result becomes null, so the page's callback is still answered when
        // nothing was picked.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (mUploadMsg != null) mUploadMsg.onReceiveValue(uri);
        // The newer callback takes an array: one picked image becomes a one-element array, and a
        // cancel becomes null.
        if (mUploadMsgForAndroid5 != null) mUploadMsgForAndroid5.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Both callbacks are cleared so that a later result with the same code cannot answer an
        // old request a second time.
        mUploadMsg = null;
        mUploadMsgForAndroid5 = null;
    }
}
