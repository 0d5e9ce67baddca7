/*
 * Looks up each ShopActivity view by id in the given root, assigns it to the matching field, and
 * sends clicks on the checkout button and the cart view to ShopActivity.onClick. A lookup fails
 * with an exception naming the field when an id is missing or has the wrong type. unbind reverses
 * everything once: it nulls the fields and detaches both click listeners.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.view.StarBar;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ShopActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View jiesuanBtnView;
  private View cartViewView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.rl_common_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rl_common_toolbar'", RelativeLayout.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.cartNumText = Utils.findRequiredViewAsType(source, R.id.cart_num_text, "field 'cartNumText'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.cartNumView = Utils.findRequiredViewAsType(source, R.id.cart_num_view, "field 'cartNumView'", LinearLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // This view is both the jiesuanBtn field and a click source, hence the single lookup followed
    // by a cast.
    view = Utils.findRequiredView(source, R.id.jiesuan_btn, "field 'jiesuanBtn' and method 'onClick'");
    target.jiesuanBtn = Utils.castView(view, R.id.jiesuan_btn, "field 'jiesuanBtn'", TextView.class);
    jiesuanBtnView = view;
    // The debouncing listener drops a click that comes too soon after one already handled, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    // cart_view has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.cart_view, "method 'onClick'");
    cartViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_common_toolbar = null;
    target.mTvToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cartNumText = null;
    target.collectNum = null;
    target.distance = null;
    target.cartNumView = null;
    target.totalPrice = null;
    target.jiesuanBtn = null;
    target.bottomView = null;
    target.img = null;
    target.shopName = null;
    target.starBar = null;

    // Detaching the listeners stops the views from holding a reference back to the activity.
    jiesuanBtnView.setOnClickListener(null);
    jiesuanBtnView = null;
    cartViewView.setOnClickListener(null);
    cartViewView = null;
  }
}
