/*
 * Binds GroupDetailActivity's six TextView fields to their ids under a root view, with no click
 * listeners. unbind nulls each field. It clears target first, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Takes the window's decor view as the root, so the content layout must be set before this runs.
   * Otherwise the required lookups throw for the missing ids.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.groupCodeTv = Utils.findRequiredViewAsType(source, R.id.group_code_tv, "field 'groupCodeTv'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", TextView.class);
    target.modelName = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'modelName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
  }

  /**
   * Setting the fields to null drops the activity's references to its views after teardown.
   */
  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.groupCodeTv = null;
    target.brandName = null;
    target.modelName = null;
    target.status = null;
    target.typeName = null;
  }
}
