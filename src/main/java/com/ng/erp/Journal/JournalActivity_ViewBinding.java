/*
 * Connects five views of the activity's layout to its fields by id and clears those fields again
 * on unbind.
 */
package com.ng.erp.Journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.scroll_gridview;

public class JournalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private JournalActivity target;

  @UiThread
  public JournalActivity_ViewBinding(JournalActivity target) {
    // Views are looked up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalActivity_ViewBinding(JournalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field's name in its message when a view is missing or
    // of another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.et_profile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'et_profile'", EditText.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", scroll_gridview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_profile = null;
    target.bt_commit = null;
    target.tv_top = null;
    target.gvImage = null;
  }
}
