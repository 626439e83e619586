/*
 * Binds AlbumActivity's view fields from a view tree and routes clicks on four of those views to
 * the activity's onViewClicked, then undoes both in unbind. Lookup uses ButterKnife's Utils, which
 * throws if a required id is missing from the tree or the view has the wrong class; the
 * description string names the field in that message. The binding keeps its own references to the
 * four clickable views so unbind can detach their listeners after the activity's fields are
 * nulled. unbind may run only once per binding.
 */
package com.fenmevik.component.commonpage.mvp.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonpage.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AlbumActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; they are the same objects
   * stored in the activity's fields.
   */
  private View tvAlbumCommentView;
  private View ivAlbumCommentView;
  private View ivAlbumFavorityView;
  private View ivAlbumShareView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'mViewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.gp_album, "field 'group'", Group.class);
    target.mPositionView = Utils.findRequiredViewAsType(source, R.id.tv_pic_position, "field 'mPositionView'", AppCompatTextView.class);
    target.mAlbumContentView = Utils.findRequiredViewAsType(source, R.id.tv_album_content, "field 'mAlbumContentView'", TextView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_album_comment, "field 'mSendAlbumComment' and method 'onViewClicked'");
    target.mSendAlbumComment = Utils.castView(view, R.id.tv_album_comment, "field 'mSendAlbumComment'", AppCompatTextView.class);
    tvAlbumCommentView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four clickable views share onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_album_comment, "field 'mAlbumComment' and method 'onViewClicked'");
    target.mAlbumComment = Utils.castView(view, R.id.iv_album_comment, "field 'mAlbumComment'", AppCompatImageView.class);
    ivAlbumCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album_favority, "field 'mAlbumFavority' and method 'onViewClicked'");
    target.mAlbumFavority = Utils.castView(view, R.id.iv_album_favority, "field 'mAlbumFavority'", AppCompatImageView.class);
    ivAlbumFavorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album_share, "field 'mAlbumShare' and method 'onViewClicked'");
    target.mAlbumShare = Utils.castView(view, R.id.iv_album_share, "field 'mAlbumShare'", AppCompatImageView.class);
    ivAlbumShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.group = null;
    target.mPositionView = null;
    target.mAlbumContentView = null;
    target.mSendAlbumComment = null;
    target.mAlbumComment = null;
    target.mAlbumFavority = null;
    target.mAlbumShare = null;
    target.mCommentNum = null;

    // Listeners are removed after the fields are cleared; each anonymous listener holds the
    // activity, so this drops the view's reference back to it.
    tvAlbumCommentView.setOnClickListener(null);
    tvAlbumCommentView = null;
    ivAlbumCommentView.setOnClickListener(null);
    ivAlbumCommentView = null;
    ivAlbumFavorityView.setOnClickListener(null);
    ivAlbumFavorityView = null;
    ivAlbumShareView.setOnClickListener(null);
    ivAlbumShareView = null;
  }
}
