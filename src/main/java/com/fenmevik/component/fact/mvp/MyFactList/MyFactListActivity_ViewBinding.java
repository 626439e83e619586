/*
 * Binds MyFactListActivity's five view fields and its report click handler from a root view, using
 * ButterKnife's lookup helpers, and unbind reverses this. The one-argument constructor uses the
 * window's decor view as root, so the content view must be set first. A missing or wrongly typed
 * view throws at bind time. unbind clears the fields and the listener and may run only once.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.fact.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFactListActivity_ViewBinding implements Unbinder {
  private MyFactListActivity target;

  private View view1660;

  @UiThread
  public MyFactListActivity_ViewBinding(MyFactListActivity target) {
    // The decor view covers the whole window, so ids in both the toolbar and the content layout
    // are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFactListActivity_ViewBinding(final MyFactListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_loading_view, "field 'loadingLayout'", LoadingLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'titleTextView'", TextView.class);
    target.menuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.public_toolbar_menu, "field 'menuRelativeLayout'", RelativeLayout.class);
    // report is bound only for clicks. Its listener calls onViewClicked, which checks the id
    // itself.
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    view1660 = view;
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
    MyFactListActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.titleTextView = null;
    target.menuRelativeLayout = null;

    // Removing the listener releases its reference to the activity.
    view1660.setOnClickListener(null);
    view1660 = null;
  }
}
