/*
 * Renders a local PDF as a vertical scroll of page bitmaps. show() only hands this view to the
 * listener, and the listener can then call displayFile with a file. displayFile renders every page
 * at screen width and keeps the renderer and its descriptor open. onStopDisplay clears the pages
 * and closes both, and displayFile calls it first on each use.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

/**
 * 显示本地 PDF：show() 向监听者要文件，displayFile 用 PdfRenderer 把每页画成图片，上下滚动
 */
public class SuperFileView2 extends FrameLayout {
    private final LinearLayout mPages;
    private OnGetFilePathListener mListener;
    /**
     * mFd and mRenderer stay open from displayFile until onStopDisplay; both are null while
     * nothing is shown.
     */
    private ParcelFileDescriptor mFd;
    private PdfRenderer mRenderer;

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 superFileView2);
    }

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The vertical LinearLayout inside the ScrollView stacks one ImageView per page.
        ScrollView scroll = new ScrollView(context);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mPages);
        addView(scroll);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mListener != null) {
            mListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // Clearing first means repeated calls do not stack pages or leave an earlier descriptor
        // open.
        onStopDisplay();
        try {
            mFd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFd);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < mRenderer.getPageCount(); i++) {
                PdfRenderer.Page page = mRenderer.openPage(i);
                // The height keeps the page's aspect ratio at screen width: a 595x842 page at 1080
                // px gives 1080*842/595 = 1528 px. The Math.max guards keep a zero page width from
                // dividing by zero and a zero height from making an empty bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                // A new ARGB_8888 bitmap starts transparent, so it is filled white and blank page
                // areas show white.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Each page is closed before the next one opens, because PdfRenderer allows only
                // one open page at a time.
                page.close();
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                mPages.addView(image);
            }
        } catch (Exception e) {
            TLog.d("SuperFileView2", "文件打开失败: " + e);
            // Returns to empty before adding the error text, dropping any pages already rendered.
            onStopDisplay();
            TextView error = new TextView(getContext());
            error.setText("文件打开失败");
            mPages.addView(error);
        }
    }

    public void onStopDisplay() {
        mPages.removeAllViews();
        // Errors while closing are ignored, and the fields are cleared regardless so the next
        // display starts fresh.
        try {
            if (mRenderer != null) mRenderer.close();
            if (mFd != null) mFd.close();
        } catch (Exception ignored) {
        }
        mRenderer = null;
        mFd = null;
    }
}
