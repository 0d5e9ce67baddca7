/*
 * Binds PayMallOrderActivity to its views. It finds the toolbar title, the price text and the two
 * check-mark images into the activity's fields, then attaches debouncing listeners that send
 * clicks on the commit button and both payment rows to onClick. unbind nulls those fields,
 * detaches the three listeners and refuses a second call.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class PayMallOrderActivity_ViewBinding implements Unbinder {
  private PayMallOrderActivity target;

  private View viewCommitBtn;

  private View viewWxpay;

  private View viewAlipay;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public PayMallOrderActivity_ViewBinding(PayMallOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMallOrderActivity_ViewBinding(final PayMallOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view has
    // another type.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.ali_img, "field 'aliImg'", ImageView.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    viewCommitBtn = view;
    // Debouncing ignores a click that arrives before the previous click's posted re-enable has
    // run, so a fast double tap on commit does not fire payOrder twice in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_view, "method 'onClick'");
    viewWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_view, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayMallOrderActivity target = this.target;
    // A binding can be cleared only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.totalPrice = null;
    target.aliImg = null;
    target.wxImg = null;

    // Clearing each listener stops the views from keeping the activity reachable through the
    // listener closures.
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
  }
}
