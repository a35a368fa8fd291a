/*
 * Fills HomePageFragement's bound view fields from the fragment's inflated view and clears them on
 * unbind. Only the constructor taking a source view exists, since a fragment binds against the
 * view it inflates rather than a window.
 */
package com.ng.erp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.NoScrollViewPager;

public class HomePageFragement_ViewBinding implements Unbinder {
  private HomePageFragement target;

  @UiThread
  public HomePageFragement_ViewBinding(HomePageFragement target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it; the quoted field name appears
    // in the error when a view is missing or has another type.
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'homeViewPager'", NoScrollViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv_nav_indicator = Utils.findRequiredViewAsType(source, R.id.iv_nav_indicator, "field 'iv_nav_indicator'", ImageView.class);
    target.tab_1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab_1'", LinearLayout.class);
    target.tab_2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragement target = this.target;
    // Unbinding works once; a second call throws, and target is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv_nav_indicator = null;
    target.tab_1 = null;
    target.tab_2 = null;
  }
}
