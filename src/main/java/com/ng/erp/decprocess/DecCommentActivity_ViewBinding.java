/*
 * Looks up each view of a DecCommentActivity by id in a source view, casts it to the field's type,
 * and stores it in that field. unbind() later sets every one of those fields back to null. The
 * one-argument constructor searches the window's decor view, so it only finds the views once the
 * activity has set its content view. The views form three groups (supervision, foreman, designer).
 * Each group has a FlowTagLayout, a name, a picture, and two SeekBars, and each SeekBar has its
 * own score TextView. A single tv_commit view follows the three groups.
 */
package com.ng.erp.decprocess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ng.erp.R;
import com.ng.erp.decprocess.view.FlowTagLayout;
import com.ng.erp.view.MLImageView;

public class DecCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. A null value marks the bindings as already cleared, and
   * unbind() checks for that.
   */
  private DecCommentActivity target;

  @UiThread
  public DecCommentActivity_ViewBinding(DecCommentActivity target) {
    // Searches from the decor view, which covers the whole window. If setContentView has not run
    // yet, the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecCommentActivity_ViewBinding(DecCommentActivity target, View source) {
    // Kept so that unbind() can reach the same activity and null its fields.
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type. The quoted text names the field in that error, so a layout missing any of these ids
    // stops the binding.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    // The supervision group starts here. The foreman group (from foreman_flow_layout) and the
    // designer group (from designer_flow_layout) repeat the same six-view pattern with their own
    // ids.
    target.supervision_flow_layout = Utils.findRequiredViewAsType(source, R.id.supervision_flow_layout, "field 'supervision_flow_layout'", FlowTagLayout.class);
    target.tv_supervision_name = Utils.findRequiredViewAsType(source, R.id.tv_supervision_name, "field 'tv_supervision_name'", TextView.class);
    target.mli_supervision_pic = Utils.findRequiredViewAsType(source, R.id.mli_supervision_pic, "field 'mli_supervision_pic'", MLImageView.class);
    target.sb_supervision_attitude = Utils.findRequiredViewAsType(source, R.id.sb_supervision_attitude, "field 'sb_supervision_attitude'", SeekBar.class);
    target.tv_supervision_attitude_score = Utils.findRequiredViewAsType(source, R.id.tv_supervision_attitude_score, "field 'tv_supervision_attitude_score'", TextView.class);
    target.sb_supervision_ability = Utils.findRequiredViewAsType(source, R.id.sb_supervision_ability, "field 'sb_supervision_ability'", SeekBar.class);
    target.tv_supervision_ability_score = Utils.findRequiredViewAsType(source, R.id.tv_supervision_ability_score, "field 'tv_supervision_ability_score'", TextView.class);
    target.foreman_flow_layout = Utils.findRequiredViewAsType(source, R.id.foreman_flow_layout, "field 'foreman_flow_layout'", FlowTagLayout.class);
    target.tv_foreman_name = Utils.findRequiredViewAsType(source, R.id.tv_foreman_name, "field 'tv_foreman_name'", TextView.class);
    target.mli_foreman_pic = Utils.findRequiredViewAsType(source, R.id.mli_foreman_pic, "field 'mli_foreman_pic'", MLImageView.class);
    target.sb_foreman_attitude = Utils.findRequiredViewAsType(source, R.id.sb_foreman_attitude, "field 'sb_foreman_attitude'", SeekBar.class);
    target.tv_foreman_attitude_score = Utils.findRequiredViewAsType(source, R.id.tv_foreman_attitude_score, "field 'tv_foreman_attitude_score'", TextView.class);
    target.sb_foreman_ability = Utils.findRequiredViewAsType(source, R.id.sb_foreman_ability, "field 'sb_foreman_ability'", SeekBar.class);
    target.tv_foreman_ability_score = Utils.findRequiredViewAsType(source, R.id.tv_foreman_ability_score, "field 'tv_foreman_ability_score'", TextView.class);
    target.designer_flow_layout = Utils.findRequiredViewAsType(source, R.id.designer_flow_layout, "field 'designer_flow_layout'", FlowTagLayout.class);
    target.tv_designer_name = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tv_designer_name'", TextView.class);
    target.mli_designer_pic = Utils.findRequiredViewAsType(source, R.id.mli_designer_pic, "field 'mli_designer_pic'", MLImageView.class);
    target.sb_designer_attitude = Utils.findRequiredViewAsType(source, R.id.sb_designer_attitude, "field 'sb_designer_attitude'", SeekBar.class);
    target.tv_designer_attitude_score = Utils.findRequiredViewAsType(source, R.id.tv_designer_attitude_score, "field 'tv_designer_attitude_score'", TextView.class);
    target.sb_designer_ability = Utils.findRequiredViewAsType(source, R.id.sb_designer_ability, "field 'sb_designer_ability'", SeekBar.class);
    target.tv_designer_ability_score = Utils.findRequiredViewAsType(source, R.id.tv_designer_ability_score, "field 'tv_designer_ability_score'", TextView.class);
    // The last binding is the commit TextView, which belongs to none of the three groups.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first, so the field can be cleared before the views are
    // released.
    DecCommentActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind() call takes the throwing path above.
    this.target = null;

    // Each field assigned in the constructor is set back to null here. After unbind the activity
    // no longer holds the view objects.
    target.tv_type = null;
    target.tv_time = null;
    target.tv_day = null;
    target.supervision_flow_layout = null;
    target.tv_supervision_name = null;
    target.mli_supervision_pic = null;
    target.sb_supervision_attitude = null;
    target.tv_supervision_attitude_score = null;
    target.sb_supervision_ability = null;
    target.tv_supervision_ability_score = null;
    target.foreman_flow_layout = null;
    target.tv_foreman_name = null;
    target.mli_foreman_pic = null;
    target.sb_foreman_attitude = null;
    target.tv_foreman_attitude_score = null;
    target.sb_foreman_ability = null;
    target.tv_foreman_ability_score = null;
    target.designer_flow_layout = null;
    target.tv_designer_name = null;
    target.mli_designer_pic = null;
    target.sb_designer_attitude = null;
    target.tv_designer_attitude_score = null;
    target.sb_designer_ability = null;
    target.tv_designer_ability_score = null;
    target.tv_commit = null;
  }
}
