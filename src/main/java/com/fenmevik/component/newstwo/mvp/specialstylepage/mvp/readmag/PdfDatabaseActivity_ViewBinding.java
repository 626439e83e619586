/*
 * Binds PdfDatabaseActivity's progress bar, title and file view by resource id, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument constructor looks each id up under source and casts it, failing with the quoted
 * field name if a view is missing or has another type.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.SuperFileView2;

public class PdfDatabaseActivity_ViewBinding implements Unbinder {
  private PdfDatabaseActivity target;

  @UiThread
  public PdfDatabaseActivity_ViewBinding(PdfDatabaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfDatabaseActivity_ViewBinding(PdfDatabaseActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_padfdatabase_progressbarId, "field 'mProgressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'title'", TextView.class);
    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.activity_padfdatabase_superfileview2Id, "field 'mSuperFileView'", SuperFileView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfDatabaseActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.title = null;
    target.mSuperFileView = null;
  }
}
