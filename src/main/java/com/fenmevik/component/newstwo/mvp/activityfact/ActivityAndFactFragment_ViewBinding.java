/*
 * Connects ActivityAndFactFragment to its layout. The constructor looks up the tab strip, pager
 * and back button in the given root view, failing if any is missing, and routes back clicks to the
 * fragment's onClick. unbind reverses this by clearing the fragment's view fields and the click
 * listener.
 */
package com.fenmevik.component.newstwo.mvp.activityfact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.newstwo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityAndFactFragment_ViewBinding implements Unbinder {
  private ActivityAndFactFragment target;

  private View backView;

  @UiThread
  public ActivityAndFactFragment_ViewBinding(final ActivityAndFactFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_activity_factId, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_fact_viewpagerId, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_activity_fact_backId, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAndFactFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
