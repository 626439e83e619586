/*
 * Fills MyPointActivity's four view fields from the given root and sends clicks on point_intro and
 * point_detail to onViewClicked. unbind nulls those fields and removes both listeners, and a
 * second call throws IllegalStateException.
 */
package com.fenmevik.component.mine.mvp.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.mine.R;

public class MyPointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private MyPointActivity target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View view2131493299;

  private View view2131493298;

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointActivity_ViewBinding(final MyPointActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", LoadingLayout.class);
    target.myPoint = Utils.findRequiredViewAsType(source, R.id.my_point, "field 'myPoint'", AppCompatTextView.class);
    // Both views are bound only for clicks and call the same method, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.point_intro, "method 'onViewClicked'");
    view2131493299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_detail, "method 'onViewClicked'");
    view2131493298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.statusView = null;
    target.myPoint = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach the activity.
    view2131493299.setOnClickListener(null);
    view2131493299 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
  }
}
