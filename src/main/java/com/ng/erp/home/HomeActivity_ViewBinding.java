/*
 * Fills HomeActivity's bound view fields from an inflated view tree and clears them again on
 * unbind, one field per bound id.
 */
package com.ng.erp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name appears in the error
    // when the view is missing or has another type.
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'homeViewPager'", NoScrollViewPager.class);
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mBtn1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mBtn2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.tab_2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab_2'", RelativeLayout.class);
    target.tab_1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab_1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.mBtn1 = null;
    target.mTv1 = null;
    target.mBtn2 = null;
    target.mTv2 = null;
    target.tab_2 = null;
    target.tab_1 = null;
  }
}
