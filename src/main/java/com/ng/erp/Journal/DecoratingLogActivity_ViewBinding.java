/*
 * Connects the views of a DecoratingLogActivity layout to the activity's fields, then releases
 * them later. Construction looks up each view by id under a root view and assigns it to the
 * matching field, so the activity's content view must already be set. unbind then clears the
 * target and all of those fields, and it may run only once per binding.
 */
package com.ng.erp.Journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.view.scroll_gridview;

public class DecoratingLogActivity_ViewBinding implements Unbinder {
    private DecoratingLogActivity target;

    @UiThread
    public DecoratingLogActivity_ViewBinding(DecoratingLogActivity target) {
        // The one-argument form searches the whole window from its decor view, so every id below
        // must exist somewhere in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecoratingLogActivity_ViewBinding(DecoratingLogActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent or the
        // view is not of the given class. A layout change that drops or retypes one of these views
        // therefore breaks construction.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentEdit, "field 'commentEdit'", EditText.class);
        target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
        target.tv_leave_word = Utils.findRequiredViewAsType(source, R.id.tv_leave_word, "field 'tv_leave_word'", TextView.class);
        target.commentLinear = Utils.findRequiredViewAsType(source, R.id.commentLinear, "field 'commentLinear'", LinearLayout.class);
        target.grid_log_pic = Utils.findRequiredViewAsType(source, R.id.grid_log_pic, "field 'grid_log_pic'", scroll_gridview.class);
        target.recycleView_log_leave = Utils.findRequiredViewAsType(source, R.id.recycleView_log_leave, "field 'recycleView_log_leave'", RecyclerView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_levalname = Utils.findRequiredViewAsType(source, R.id.tv_levalname, "field 'tv_levalname'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        // bg_view is needed only as a plain View, so no class check is made for it.
        target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
        target.error_content = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'error_content'", RelativeLayout.class);
        target.commentButton = Utils.findRequiredViewAsType(source, R.id.commentButton, "field 'commentButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecoratingLogActivity target = this.target;
        // A second unbind, or an unbind on a binding that was already cleared, throws here instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding stops holding
        // the activity even though the activity itself is still used below.
        this.target = null;

        // After these assignments every bound field reads as null, so code that touches them after
        // unbind sees null.
        target.iv_back = null;
        target.tv_top = null;
        target.commentEdit = null;
        target.tv_content_num = null;
        target.tv_leave_word = null;
        target.commentLinear = null;
        target.grid_log_pic = null;
        target.recycleView_log_leave = null;
        target.iv_icon = null;
        target.tv_levalname = null;
        target.tv_time = null;
        target.tv_log = null;
        target.tv_comment = null;
        target.bg_view = null;
        target.error_content = null;
        target.commentButton = null;
    }
}
