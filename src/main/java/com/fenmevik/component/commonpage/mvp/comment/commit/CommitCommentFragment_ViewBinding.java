/*
 * Binds CommitCommentFragment to its inflated view tree: three views are stored in its fields, and
 * five views, including go_edit_comment and do_share which have no field, send clicks to
 * onViewClicked. References to all five clickable views are kept here so unbind can remove their
 * listeners after nulling the fragment's fields. Required lookups throw if an id is missing or a
 * view has the wrong class, and unbind may run only once.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonpage.R;

public class CommitCommentFragment_ViewBinding implements Unbinder {
  private CommitCommentFragment target;

  private View showCommentClickView;
  private View doCollectClickView;
  private View backClickView;
  private View goEditCommentClickView;
  private View doShareClickView;

  /**
   * Takes the root view explicitly; the fragment passes its inflated layout, since it has no
   * window of its own.
   */
  @UiThread
  public CommitCommentFragment_ViewBinding(final CommitCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_comment, "field 'showComment' and method 'onViewClicked'");
    target.showComment = Utils.castView(view, R.id.show_comment, "field 'showComment'", TextView.class);
    showCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_collect, "field 'doCollect' and method 'onViewClicked'");
    target.doCollect = Utils.castView(view, R.id.do_collect, "field 'doCollect'", ImageView.class);
    doCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backimgId, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backimgId, "field 'backImageView'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field, so the reference kept here is the only way to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.go_edit_comment, "method 'onViewClicked'");
    goEditCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_share, "method 'onViewClicked'");
    doShareClickView = view;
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
    CommitCommentFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showComment = null;
    target.doCollect = null;
    target.backImageView = null;

    // Detaching listeners drops each view's reference, through its anonymous listener, back to the
    // fragment.
    showCommentClickView.setOnClickListener(null);
    showCommentClickView = null;
    doCollectClickView.setOnClickListener(null);
    doCollectClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    goEditCommentClickView.setOnClickListener(null);
    goEditCommentClickView = null;
    doShareClickView.setOnClickListener(null);
    doShareClickView = null;
  }
}
