/*
 * Binds a MineFragment's views to its fields and sends clicks from fourteen views to the
 * fragment's single onViewClicked handler, then undoes all of it on unbind. The constructor looks
 * up each view under the given root and casts it to the declared widget type before storing it on
 * the fragment. For each clickable view it also keeps its own reference, so the listener can be
 * detached later. Every click passes through a debouncing listener and reaches onViewClicked with
 * the clicked view, so the fragment tells sources apart by view id. unbind works once, after
 * construction, and a second call throws.
 */
package com.fenmevik.component.mine.mvp.indexMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.mine.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each view that got a click listener is kept here so unbind can detach it, including views such
   * as login or ll_tip_off that the fragment holds no field for.
   */
  private View llCommentClick;
  private View llMineIntegralClick;
  private View llMineInviteClick;
  private View llMineInviteCodeClick;
  private View llActivityClick;
  private View rlTelClick;
  private View loginClick;
  private View llTipOffClick;
  private View llCollectClick;
  private View rlFeedbackClick;
  private View rlAboutUsClick;
  private View rlSystemSettingClick;
  private View sanASanIdClick;
  private View llFeedback2Click;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view in turn.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ScrollView.class);
    target.reportTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'reportTel'", AppCompatTextView.class);
    target.reportMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'reportMail'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the fragment field and the listener field point at the same instance.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onViewClicked'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    llCommentClick = view;
    // ButterKnife's DebouncingOnClickListener lets only the first of several clicks in quick
    // succession through, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_integral, "field 'll_mine_integral' and method 'onViewClicked'");
    target.ll_mine_integral = Utils.castView(view, R.id.ll_mine_integral, "field 'll_mine_integral'", RelativeLayout.class);
    llMineIntegralClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_invite, "field 'll_mine_invite' and method 'onViewClicked'");
    target.ll_mine_invite = Utils.castView(view, R.id.ll_mine_invite, "field 'll_mine_invite'", LinearLayout.class);
    llMineInviteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_invite_code, "field 'll_mine_invite_code' and method 'onViewClicked'");
    target.ll_mine_invite_code = Utils.castView(view, R.id.ll_mine_invite_code, "field 'll_mine_invite_code'", LinearLayout.class);
    llMineInviteCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'll_activity' and method 'onViewClicked'");
    target.ll_activity = Utils.castView(view, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    llActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_report_tel, "field 'rlTel'", RelativeLayout.class);
    rlTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMail is bound only as a field with no click listener, so unbind has no listener of its to
    // detach.
    target.rlMail = Utils.findRequiredViewAsType(source, R.id.rl_report_mail, "field 'rlMail'", RelativeLayout.class);
    // From here on the views have no fragment field, so the description names only the handler
    // method.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip_off, "method 'onViewClicked'");
    llTipOffClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    llCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    rlFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    rlAboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'onViewClicked'");
    rlSystemSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.san_a_sanId, "method 'onViewClicked'");
    sanASanIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback2, "method 'onViewClicked'");
    llFeedback2Click = view;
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
    // Reading and clearing target before anything else makes a second call throw instead of
    // nulling the fields again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets a destroyed view hierarchy be collected while the fragment
    // itself lives on.
    target.ivHead = null;
    target.tvNickname = null;
    target.mRoot = null;
    target.reportTel = null;
    target.reportMail = null;
    target.ll_comment = null;
    target.ll_mine_integral = null;
    target.ll_mine_invite = null;
    target.ll_mine_invite_code = null;
    target.ll_activity = null;
    target.rlTel = null;
    target.rlMail = null;

    // Each anonymous listener captures the fragment, so removing it stops a view that outlives the
    // binding from keeping the fragment reachable.
    llCommentClick.setOnClickListener(null);
    llCommentClick = null;
    llMineIntegralClick.setOnClickListener(null);
    llMineIntegralClick = null;
    llMineInviteClick.setOnClickListener(null);
    llMineInviteClick = null;
    llMineInviteCodeClick.setOnClickListener(null);
    llMineInviteCodeClick = null;
    llActivityClick.setOnClickListener(null);
    llActivityClick = null;
    rlTelClick.setOnClickListener(null);
    rlTelClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    llTipOffClick.setOnClickListener(null);
    llTipOffClick = null;
    llCollectClick.setOnClickListener(null);
    llCollectClick = null;
    rlFeedbackClick.setOnClickListener(null);
    rlFeedbackClick = null;
    rlAboutUsClick.setOnClickListener(null);
    rlAboutUsClick = null;
    rlSystemSettingClick.setOnClickListener(null);
    rlSystemSettingClick = null;
    sanASanIdClick.setOnClickListener(null);
    sanASanIdClick = null;
    llFeedback2Click.setOnClickListener(null);
    llFeedback2Click = null;
  }
}
