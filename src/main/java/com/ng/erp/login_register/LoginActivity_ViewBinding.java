/*
 * Looks up the login screen's views in an inflated hierarchy, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. The two-argument form
 * searches any root it is given. Each binding can be unbound once: unbind drops its target first,
 * so a second call throws.
 */
package com.ng.erp.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;

/**
 * Binds the activity's annotated view fields. Each required lookup throws if the id is missing
 * from the layout or the view has another type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null doubles as the marker that the bindings are
   * already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id inflated by setContentView lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The field iv_delete_phone is filled from the id iv_delete_phoen; the lookup goes by id, so
    // the layout must declare that exact id.
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phoen, "field 'iv_delete_phone'", ImageView.class);
    target.iv_close_pwd = Utils.findRequiredViewAsType(source, R.id.iv_close_pwd, "field 'iv_close_pwd'", ImageView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.forget_password = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forget_password'", TextView.class);
    target.tv_type_pwd = Utils.findRequiredViewAsType(source, R.id.tv_type_pwd, "field 'tv_type_pwd'", TextView.class);
    target.tv_phones_s = Utils.findRequiredViewAsType(source, R.id.tv_phones_s, "field 'tv_phones_s'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.bt_sendSms = Utils.findRequiredViewAsType(source, R.id.bt_sendSms, "field 'bt_sendSms'", Button.class);
    target.layout_vcode = Utils.findRequiredViewAsType(source, R.id.layout_vcode, "field 'layout_vcode'", LinearLayout.class);
    target.layout_pwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layout_pwd'", LinearLayout.class);
    // The three EditText fields are the only views here whose content the activity reads as input.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above still trips on a repeated call
    // even if nulling a field were to fail.
    this.target = null;

    // After this point the activity must not touch any of these fields, or it will meet null.
    target.iv_delete_phone = null;
    target.iv_close_pwd = null;
    target.iv_loading = null;
    target.back_btn = null;
    target.forget_password = null;
    target.tv_type_pwd = null;
    target.tv_phones_s = null;
    target.bt_login = null;
    target.bt_sendSms = null;
    target.layout_vcode = null;
    target.layout_pwd = null;
    target.phoneNum = null;
    target.password = null;
    target.verificationcode = null;
  }
}
