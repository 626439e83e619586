/*
 * Binds the personal-info screen's views into fields on PersonalInfoActivity and sends clicks on
 * eight of those views to the activity's single onClick method. The two-argument constructor looks
 * up each view under the given root and casts it to the field's type. It keeps every clickable
 * view in a private field so that unbind can remove its listener later. unbind reverses the work
 * by nulling the activity's fields and detaching every listener, and it may run only once.
 */
package com.fenmevik.component.mine.mvp.personalInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.mine.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how it detects a
   * second call.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the seven view fields below it each hold one clicked view. They exist only so
   * that unbind can reach that view and clear its listener.
   */
  private View view2131493155;

  private View view2131493359;

  private View view2131493535;

  private View view2131493352;

  private View view2131493348;

  private View view2131493347;

  private View view2131493230;

  private View view2131493346;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content must already be set,
    // or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and the quoted description appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'tvTitle'", TextView.class);
    // The lookup and the cast are split here because the same view is needed both as a field and
    // as the view that gets a click listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    view2131493155 = view;
    // Every listener in this constructor forwards to the same target.onClick, so that method must
    // tell the views apart by id. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvInputStatus = Utils.findRequiredViewAsType(source, R.id.input_status, "field 'tvInputStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'rlUpdatePwd' and method 'onClick'");
    target.rlUpdatePwd = Utils.castView(view, R.id.rl_update_pwd, "field 'rlUpdatePwd'", RelativeLayout.class);
    view2131493359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131493535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onClick'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    view2131493352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'rlInviteCode' and method 'onClick'");
    target.rlInviteCode = Utils.castView(view, R.id.rl_invite_code, "field 'rlInviteCode'", RelativeLayout.class);
    view2131493348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input_invite_code, "field 'rlInputInviteCode' and method 'onClick'");
    target.rlInputInviteCode = Utils.castView(view, R.id.rl_input_invite_code, "field 'rlInputInviteCode'", RelativeLayout.class);
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", LinearLayout.class);
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_head is looked up only for its click, with no activity field. unbind still clears its
    // listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view2131493346 = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind, or an unbind after the bindings are cleared, fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so an exception later in this method
    // still leaves the binding marked as cleared.
    this.target = null;

    // After these assignments, any use of these fields in the activity sees null.
    target.tvTitle = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvInputStatus = null;
    target.rlUpdatePwd = null;
    target.tvLogout = null;
    target.rlNickname = null;
    target.rlInviteCode = null;
    target.rlInputInviteCode = null;
    target.logout = null;

    // The anonymous listeners capture target. Setting each listener to null breaks that link from
    // the views back to the activity.
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493359.setOnClickListener(null);
    view2131493359 = null;
    view2131493535.setOnClickListener(null);
    view2131493535 = null;
    view2131493352.setOnClickListener(null);
    view2131493352 = null;
    view2131493348.setOnClickListener(null);
    view2131493348 = null;
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131493346.setOnClickListener(null);
    view2131493346 = null;
  }
}
