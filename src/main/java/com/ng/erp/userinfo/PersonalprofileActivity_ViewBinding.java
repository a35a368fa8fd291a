/*
 * Binds the profile screen's four view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws when a
 * view is missing or has the wrong type.
 */
package com.ng.erp.userinfo;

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

public class PersonalprofileActivity_ViewBinding implements Unbinder {
  private PersonalprofileActivity target;

  @UiThread
  public PersonalprofileActivity_ViewBinding(PersonalprofileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalprofileActivity_ViewBinding(PersonalprofileActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.et_profile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'et_profile'", EditText.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalprofileActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_profile = null;
    target.bt_commit = null;
    target.tv_top = null;
  }
}
