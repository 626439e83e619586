// Stand-in for BigImageViewPager's preview screen (cc.shinichi.library, not served): one image with Glide and "n/N".
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import cc.shinichi.library.view.listener.OnOriginProgressListener;

public class ImagePreviewActivity extends Activity {

    private View progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        List<String> images = preview.imageList;
        if (images.isEmpty()) {
            finish();
            return;
        }
        int index = Math.max(0, Math.min(preview.index, images.size() - 1));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (preview.enableClickClose) {
            image.setOnClickListener(v -> finish());
        }
        if (preview.showIndicator) {
            TextView indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            indicator.setText((index + 1) + "/" + images.size());
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        OnOriginProgressListener listener = preview.progressListener;
        // In this stub the progress view is built in code, not from the layout passed to
        // setProgressLayoutId.
        progressView = makeProgressView();
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // The listener sees 0 here and then 100 once loading ends or fails, with nothing in
        // between, whereas BigImageViewPager reports the original image's download as it goes.
        if (listener != null) {
            listener.progress(progressView, 0);
        }
        // Only the image at the index is loaded, with no swiping to the others, unlike
        // BigImageViewPager, whose preview pages through the whole list.
        Glide.with(this).load(images.get(index)).error(preview.errorPlaceHolder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loaded(listener);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loaded(listener);
                        return false;
                    }
                }).into(image);
    }

    private void loaded(OnOriginProgressListener listener) {
        if (listener != null) {
            listener.progress(progressView, 100);
            listener.finish(progressView);
        }
        progressView.setVisibility(View.GONE);
    }

    /** A bar and a percentage, with the ids the progress listener looks up. */
    private View makeProgressView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setId(getResources().getIdentifier("sh_progress_view", "id", getPackageName()));
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setId(getResources().getIdentifier("sh_progress_text", "id", getPackageName()));
        int width = (int) (120 * getResources().getDisplayMetrics().density);
        layout.addView(bar, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(text);
        return layout;
    }
}
