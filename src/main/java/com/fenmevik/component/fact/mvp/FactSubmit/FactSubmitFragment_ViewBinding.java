/*
 * Wires the submit-fact fragment's layout to its fields and click handler with ButterKnife's
 * lookup helpers. The constructor finds each required view under the given root and stores it on
 * the fragment, and unbind undoes this. The submit text, the phone-call view and the agreement
 * text all send taps to the fragment's single onClick, which must tell them apart by view id. The
 * constructor runs on the UI thread before the fragment uses these fields, and unbind may run only
 * once.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.fact.R;

public class FactSubmitFragment_ViewBinding implements Unbinder {
  private FactSubmitFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener.
   */
  private View view1604;

  private View view1634;

  private View view1611;

  @UiThread
  public FactSubmitFragment_ViewBinding(final FactSubmitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so a layout change fails at bind time rather than as a later null field.
    target.mFactTitle = Utils.findRequiredViewAsType(source, R.id.et_fact_title, "field 'mFactTitle'", AppCompatEditText.class);
    target.mFactContent = Utils.findRequiredViewAsType(source, R.id.et_fact_content, "field 'mFactContent'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit view is both a field and a click source, so it is looked up once and then cast.
    // The description string only appears in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_submit_fact, "field 'mSubmitFact' and method 'onClick'");
    target.mSubmitFact = Utils.castView(view, R.id.tv_submit_fact, "field 'mSubmitFact'", AppCompatTextView.class);
    view1604 = view;
    // DebouncingOnClickListener drops a tap that comes while an earlier tap is still pending, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", AppCompatCheckBox.class);
    // This view is bound only for its click, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.fact_call_phoneId, "method 'onClick'");
    view1634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view1611 = view;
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
    FactSubmitFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of touching views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFactTitle = null;
    target.mFactContent = null;
    target.recyclerView = null;
    target.mSubmitFact = null;
    target.agreement = null;

    // Removing the anonymous listeners drops their hold on the fragment, so the fragment can be
    // freed even if the views outlive it.
    view1604.setOnClickListener(null);
    view1604 = null;
    view1634.setOnClickListener(null);
    view1634 = null;
    view1611.setOnClickListener(null);
    view1611 = null;
  }
}
