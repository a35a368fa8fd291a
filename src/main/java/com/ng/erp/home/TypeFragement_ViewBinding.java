/*
 * Binds TypeFragement's two view fields from the inflated layout when constructed and clears them
 * again on unbind, so the fragment never keeps the views after unbinding.
 */
package com.ng.erp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ng.erp.R;

public class TypeFragement_ViewBinding implements Unbinder {
  private TypeFragement target;

  @UiThread
  public TypeFragement_ViewBinding(TypeFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    target.error_content = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'error_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragement target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;
    target.error_content = null;
  }
}
