/*
 * Connects the password reset screen's eight views to the activity's fields: back button, phone
 * field and its clear icon, send-code button, code field, two password fields and the submit
 * button. The lookups start from the window's decor view or from a given root. unbind sets all
 * eight fields back to null, so the activity stops holding these views.
 */
package com.ng.erp.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;

/**
 * Binds the activity's annotated view fields. Each required lookup throws if the id is missing
 * from the layout or the view has another type.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Starting from the decor view means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.iv_delete_phoen = Utils.findRequiredViewAsType(source, R.id.iv_delete_phoen, "field 'iv_delete_phoen'", ImageView.class);
    // The phone, code and password fields are EditText, so the activity reads their input as text
    // from these references.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.bt_sendSms = Utils.findRequiredViewAsType(source, R.id.bt_sendSms, "field 'bt_sendSms'", Button.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target keeps the activity reachable for these writes after the stored
    // reference is cleared.
    target.back_btn = null;
    target.iv_delete_phoen = null;
    target.phoneNum = null;
    target.bt_sendSms = null;
    target.verificationcode = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.bt_login = null;
  }
}
