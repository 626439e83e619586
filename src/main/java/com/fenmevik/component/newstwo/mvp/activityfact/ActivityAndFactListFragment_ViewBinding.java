/*
 * Connects ActivityAndFactListFragment to its layout. It looks up the TabLayout and ViewPager as
 * required views of the given types and wires six clickable views to the fragment's single
 * onClick, which tells them apart by id. Each clickable view is kept in its own field so that
 * unbind can detach exactly those listeners. unbind clears the fragment reference first, then its
 * view fields, then each listener and its field.
 */
package com.fenmevik.component.newstwo.mvp.activityfact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.newstwo.R;

public class ActivityAndFactListFragment_ViewBinding implements Unbinder {
  private ActivityAndFactListFragment target;

  private View topSearchView;
  private View weatherLogoView;
  private View weatherTextView;
  private View telView;
  private View reportView;
  private View baoliaoView;

  @UiThread
  public ActivityAndFactListFragment_ViewBinding(final ActivityAndFactListFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn; the listener is attached before the variable moves
    // on to the next lookup.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutId, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_fact_viewpagerId, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent from source, so each of these six views must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_top_search, "method 'onClick'");
    topSearchView = view;
    // Each listener passes on the clicked view itself, so onClick receives p0 and branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weather_logo, "method 'onClick'");
    weatherLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The weather text and the weather icon lead to the same branch in onClick, but each needs its
    // own listener and field.
    view = Utils.findRequiredView(source, R.id.tv_weather_logo, "method 'onClick'");
    weatherTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_interactive_baoliaoId, "method 'onClick'");
    baoliaoView = view;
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
    ActivityAndFactListFragment target = this.target;
    // A second call finds target null and throws, so the listeners below are removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    topSearchView.setOnClickListener(null);
    topSearchView = null;
    weatherLogoView.setOnClickListener(null);
    weatherLogoView = null;
    weatherTextView.setOnClickListener(null);
    weatherTextView = null;
    telView.setOnClickListener(null);
    telView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    baoliaoView.setOnClickListener(null);
    baoliaoView = null;
  }
}
