/*
 * Connects the progress screen's title text and back button to the activity's fields. The lookups
 * start from the window's decor view or from a given root. unbind clears both fields and the
 * stored target, so a second unbind throws.
 */
package com.ng.erp.decprocess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;

/**
 * Binds the activity's annotated view fields. Each required lookup throws if the id is missing
 * from the layout or the view has another type.
 */
public class DecoratingProgressActivity_ViewBinding implements Unbinder {
  private DecoratingProgressActivity target;

  @UiThread
  public DecoratingProgressActivity_ViewBinding(DecoratingProgressActivity target) {
    // Starting from the decor view means the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecoratingProgressActivity_ViewBinding(DecoratingProgressActivity target, View source) {
    this.target = target;

    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecoratingProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what makes a repeated unbind reach the
    // IllegalStateException.
    this.target = null;

    target.tv_top = null;
    target.back_btn = null;
  }
}
