/*
 * Connects EvaActivity's layout views to its fields by id and clears them again on unbind.
 * ButterKnife.bind(this) in EvaActivity.onCreate creates this binding after the content view is
 * set. unbind works once and then throws.
 */
package com.ng.erp.Journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.LineBreakTagLayout;
import com.ng.erp.view.MLImageView;

public class EvaActivity_ViewBinding implements Unbinder {
    private EvaActivity target;

    @UiThread
    public EvaActivity_ViewBinding(EvaActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaActivity_ViewBinding(EvaActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws with the quoted field name. The layout
        // and the classes declared here must stay in step.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_goods_comment_username, "field 'userName'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        // userPic must be an MLImageView in the layout, not just any ImageView.
        target.userPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_userpic, "field 'userPic'", MLImageView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.commentDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describes, "field 'commentDescribe'", TextView.class);
        target.pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'pic1'", ImageView.class);
        target.pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'pic2'", ImageView.class);
        target.pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'pic3'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.lineBreakLayout = Utils.findRequiredViewAsType(source, R.id.lineBreakLayout, "field 'lineBreakLayout'", LineBreakTagLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaActivity target = this.target;
        // Guards against a double unbind: the first call clears target, and any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the views, and any later read of these fields in
        // EvaActivity sees null.
        target.iv_back = null;
        target.tv_top = null;
        target.userName = null;
        target.tv_score = null;
        target.userPic = null;
        target.tv_area = null;
        target.commentDescribe = null;
        target.pic1 = null;
        target.pic2 = null;
        target.pic3 = null;
        target.tv_time = null;
        target.lineBreakLayout = null;
    }
}
