/*
 * Sizes the sheet in onStart, once its dialog exists: it finds the sheet container, sets its
 * height, uses that height as the peek height, then expands.
 */
package com.fenmevik.component.commonpage.mvp.dialog;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

/** A bottom sheet opened fully expanded, topOffset px below the top of the screen. */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Defaults to 0, a sheet as tall as the screen; onStart reads it, so set it before the
     * fragment starts.
     */
    private int topOffset;

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void onStart() {
        super.onStart();
        View sheet = getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet == null) return;
        // With heightPixels 1920 and topOffset 200 the sheet is 1720 px; an offset larger than the
        // screen gives 0, not a negative height.
        int height = Math.max(getResources().getDisplayMetrics().heightPixels - topOffset, 0);
        sheet.getLayoutParams().height = height;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // Peek equal to the full height means a collapsed sheet shows as much as an expanded one.
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
