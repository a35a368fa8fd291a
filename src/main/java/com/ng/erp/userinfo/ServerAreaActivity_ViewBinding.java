/*
 * Binds the service-area screen's five view fields, the custom LineBreakLayout among them, to
 * views found by id under a root view. The one-argument constructor takes the activity window's
 * decor view as that root. unbind nulls every field so the activity stops holding its views, and
 * it drops its own target, so it can run only once.
 */
package com.ng.erp.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.LineBreakLayout;

public class ServerAreaActivity_ViewBinding implements Unbinder {
  private ServerAreaActivity target;

  @UiThread
  public ServerAreaActivity_ViewBinding(ServerAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerAreaActivity_ViewBinding(ServerAreaActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    // The app's own LineBreakLayout is checked against its concrete class, the same way as the
    // platform widgets.
    target.lineBreakLayout = Utils.findRequiredViewAsType(source, R.id.lineBreakLayout, "field 'lineBreakLayout'", LineBreakLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerAreaActivity target = this.target;
    // Calling unbind again throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.lineBreakLayout = null;
    target.layout = null;
    target.bt_commit = null;
    target.tv_top = null;
  }
}
