/*
 * Binds the activity's back view to onViewClicked through a DebouncingOnClickListener, and unbind
 * removes that listener again.
 */
package com.fenmevik.component.newstwo.mvp.towncomplexdetailpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.newstwo.R;

public class TownIndexDetailActivity_ViewBinding implements Unbinder {
  private TownIndexDetailActivity target;

  private View view2131492930;

  @UiThread
  public TownIndexDetailActivity_ViewBinding(TownIndexDetailActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TownIndexDetailActivity_ViewBinding(final TownIndexDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with R.id.back exists, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131492930 = view;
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
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131492930.setOnClickListener(null);
    view2131492930 = null;
  }
}
