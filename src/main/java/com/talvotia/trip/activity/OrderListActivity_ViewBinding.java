/*
 * Links OrderListActivity's view fields to views found by id under a root view, and routes clicks
 * on the left toolbar icon to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind() nulls the fields and detaches the click listener, and
 * may run only once.
 */
package com.talvotia.trip.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs; null afterwards marks the binding as cleared.
   */
  public OrderListActivity target;

  /**
   * Kept so unbind() can still detach the click listener after target.iVToolbarLeft has been
   * nulled.
   */
  public View viewIvToolbarLeft;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    // This view backs both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iVToolbarLeft' and method 'onViewClicked'");
    target.iVToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'iVToolbarLeft'", ImageView.class);
    viewIvToolbarLeft = view;
    // DebouncingOnClickListener ignores repeated clicks until its reset runs, so a quick double
    // tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind() fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonToolbar = null;
    target.iVToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity.
    viewIvToolbarLeft.setOnClickListener(null);
    viewIvToolbarLeft = null;
  }
}
