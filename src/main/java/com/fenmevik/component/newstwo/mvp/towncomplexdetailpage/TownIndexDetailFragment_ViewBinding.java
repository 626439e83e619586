/*
 * Looks up six views in the fragment's root view and assigns them to its fields, and unbind sets
 * each of those fields back to null. Each lookup throws, naming the field in its message, when the
 * id is missing or the view found has a different type. The bound fields are usable only between
 * construction and unbind.
 */
package com.fenmevik.component.newstwo.mvp.towncomplexdetailpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.widget.CircleImageView;

public class TownIndexDetailFragment_ViewBinding implements Unbinder {
  private TownIndexDetailFragment target;

  @UiThread
  public TownIndexDetailFragment_ViewBinding(TownIndexDetailFragment target, View source) {
    this.target = target;

    // Order does not matter here; every field is set before the constructor returns, so the
    // fragment can use any of them afterward.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadinglayoutId, "field 'loadingView'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutId, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", AppCompatImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logoId, "field 'logo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.nameId, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so this.target can be cleared before the fields are, which makes a second
    // unbind throw.
    TownIndexDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree go once the fragment outlives its
    // view; any use of these fields after unbind throws a NullPointerException.
    target.loadingView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cover = null;
    target.logo = null;
    target.tvName = null;
  }
}
