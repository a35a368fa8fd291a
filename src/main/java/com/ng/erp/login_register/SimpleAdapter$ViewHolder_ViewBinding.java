/*
 * Connects each view field of SimpleAdapter.ViewHolder to the matching child of an inflated item
 * layout and later releases them. The constructor looks up every id in source and casts it to the
 * field's type, and unbind nulls the same fields; unbind can succeed only once per binding.
 */
package com.ng.erp.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;

public class SimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which marks the binding as released.
   */
  private SimpleAdapter.ViewHolder target;

  @UiThread
  public SimpleAdapter$ViewHolder_ViewBinding(SimpleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must hold all twelve ids.
    target.tv_dobId = Utils.findRequiredViewAsType(source, R.id.tv_dobId, "field 'tv_dobId'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    target.tv_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    target.tv_btn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tv_btn3'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    target.tv_typvalue = Utils.findRequiredViewAsType(source, R.id.tv_typvalue, "field 'tv_typvalue'", TextView.class);
    target.tv_typetime = Utils.findRequiredViewAsType(source, R.id.tv_typetime, "field 'tv_typetime'", TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields lets the item's views be collected even while the holder object
    // itself is still referenced.
    target.tv_dobId = null;
    target.tv_createTime = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.tv_btn3 = null;
    target.layout_type = null;
    target.tv_typvalue = null;
    target.tv_typetime = null;
    target.itemview = null;
  }
}
