// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served): start() opens ImagePreviewActivity.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.listener.OnOriginProgressListener;

/** The preview shows the image at the index, its place as "n/N", and closes on a tap. */
public class ImagePreview {

    /** The circle-and-text progress view (ids sh_progress_view, sh_progress_text). */
    public static final int PROGRESS_THEME_CIRCLE_TEXT = 1;

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    int index;
    List<String> imageList = new ArrayList<>();
    boolean enableClickClose;
    boolean showIndicator;
    int errorPlaceHolder;
    OnOriginProgressListener progressListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** From 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<>() : new ArrayList<>(imageList);
        return this;
    }

    /** Downloads are not offered here, so the folder is not used. */
    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    /**
     * The duration, drag-to-close, close-button and download-button settings are all dropped in
     * this stub, unlike BigImageViewPager, which applies them on its preview screen.
     */
    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /**
     * The layout id is ignored here: the preview screen builds its own bar and text with the same
     * ids, whereas BigImageViewPager inflates the layout it is given.
     */
    public ImagePreview setProgressLayoutId(int progressLayoutId, OnOriginProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context from = context;
        context = null;
        from.startActivity(intent);
    }
}
