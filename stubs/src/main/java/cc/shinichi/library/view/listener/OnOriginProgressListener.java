// Stand-in for BigImageViewPager's OnOriginProgressListener (cc.shinichi.library, not served).
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {

    /** parentView holds the progress views with the ids sh_progress_view and sh_progress_text. */
    void progress(View parentView, int progress);

    void finish(View parentView);
}
