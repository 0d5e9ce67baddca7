/*
 * Assigns RepairOrderListActivity's annotated fields from views under a root view and routes taps
 * on the back arrow to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. unbind clears every field and the click listener and may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.trip.R;

public class RepairOrderListActivity_ViewBinding implements Unbinder {
  private RepairOrderListActivity target;

  private View leftView;

  public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target) {
    // The content view must already be set, because each required lookup fails when its id is not
    // found under the root.
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target, View source) {
    this.target = target;

    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    // Kept so that unbind can detach the listener from this exact view after the activity's field
    // is nulled.
    leftView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RepairOrderListActivity target = this.target;
    // A second unbind call throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonToolbar = null;
    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
