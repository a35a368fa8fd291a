/*
 * Generated ButterKnife binder for MPageFragement: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the fragment's field, and unbind sets every one of those
 * fields back to null. ButterKnife.bind in onCreateView creates it, so all views are available
 * before onActivityCreated runs.
 */
package com.ng.erp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.MLImageView;

public class MPageFragement_ViewBinding implements Unbinder {
  private MPageFragement target;

  @UiThread
  public MPageFragement_ViewBinding(MPageFragement target, View source) {
    this.target = target;

    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_textcore = Utils.findRequiredViewAsType(source, R.id.tv_textcore, "field 'tv_textcore'", TextView.class);
    target.tv_ins_name = Utils.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'tv_ins_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", TextView.class);
    target.iv_round_pic = Utils.findRequiredViewAsType(source, R.id.iv_round_pic, "field 'iv_round_pic'", MLImageView.class);
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", RelativeLayout.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", RelativeLayout.class);
    target.layout_3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout_3'", RelativeLayout.class);
    target.layout_4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout_4'", RelativeLayout.class);
    target.layout_5 = Utils.findRequiredViewAsType(source, R.id.layout_5, "field 'layout_5'", RelativeLayout.class);
    target.layout_6 = Utils.findRequiredViewAsType(source, R.id.layout_6, "field 'layout_6'", RelativeLayout.class);
    target.layout_7 = Utils.findRequiredViewAsType(source, R.id.layout_7, "field 'layout_7'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPageFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_experience = null;
    target.tv_textcore = null;
    target.tv_ins_name = null;
    target.tv_level = null;
    target.tv_versionName = null;
    target.tv_server = null;
    target.iv_round_pic = null;
    target.layout_1 = null;
    target.layout_2 = null;
    target.layout_3 = null;
    target.layout_4 = null;
    target.layout_5 = null;
    target.layout_6 = null;
    target.layout_7 = null;
  }
}
