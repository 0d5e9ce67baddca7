/*
 * Connects CommitOrderActivity's view fields to the views in its layout and sends clicks from six
 * views to its onClick. The constructor looks up each required view by id, stores it in the
 * activity, and attaches a debouncing listener to every clickable view. unbind later clears those
 * fields and listeners, and throws if it is called twice.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses a null value to detect a second call.
   */
  private CommitOrderActivity target;

  /**
   * These references let unbind remove listeners even from views, such as the commit button, that
   * have no field in the activity.
   */
  private View alipayViewRef;
  private View wxpayViewRef;
  private View receiverInfoViewRef;
  private View selectAddressViewRef;
  private View sendTypeImgRef;
  private View commitBtnRef;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity content.
   */
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.rl_common_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rl_common_toolbar'", RelativeLayout.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.prePayPrice = Utils.findRequiredViewAsType(source, R.id.pre_pay_price, "field 'prePayPrice'", TextView.class);
    target.prePayMoney = Utils.findRequiredViewAsType(source, R.id.pre_pay_money, "field 'prePayMoney'", TextView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.ali_img, "field 'aliImg'", ImageView.class);
    // Views that are both a field and a click source are found once, cast to the field type,
    // remembered and then given a listener.
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'onClick'");
    target.alipayView = Utils.castView(view, R.id.alipay_view, "field 'alipayView'", RelativeLayout.class);
    alipayViewRef = view;
    // Every listener forwards to the same onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_view, "field 'wxpayView' and method 'onClick'");
    target.wxpayView = Utils.castView(view, R.id.wxpay_view, "field 'wxpayView'", RelativeLayout.class);
    wxpayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiver_info_view, "field 'receiverInfoView' and method 'onClick'");
    target.receiverInfoView = Utils.castView(view, R.id.receiver_info_view, "field 'receiverInfoView'", LinearLayout.class);
    receiverInfoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_view, "field 'selectAddressView' and method 'onClick'");
    target.selectAddressView = Utils.castView(view, R.id.select_address_view, "field 'selectAddressView'", LinearLayout.class);
    selectAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_type_img, "field 'sendTypeImg' and method 'onClick'");
    target.sendTypeImg = Utils.castView(view, R.id.send_type_img, "field 'sendTypeImg'", ImageView.class);
    sendTypeImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button gets only a listener; commitBtnRef is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes the target and nulls it before doing anything else, so a repeat call fails at the check
   * instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    CommitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_common_toolbar = null;
    target.mTvToolbarTitle = null;
    target.shopName = null;
    target.recyclerView = null;
    target.sumPrice = null;
    target.prePayPrice = null;
    target.prePayMoney = null;
    target.aliImg = null;
    target.alipayView = null;
    target.wxImg = null;
    target.wxpayView = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.receiverInfoView = null;
    target.selectAddressView = null;
    target.sendTypeImg = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    alipayViewRef.setOnClickListener(null);
    alipayViewRef = null;
    wxpayViewRef.setOnClickListener(null);
    wxpayViewRef = null;
    receiverInfoViewRef.setOnClickListener(null);
    receiverInfoViewRef = null;
    selectAddressViewRef.setOnClickListener(null);
    selectAddressViewRef = null;
    sendTypeImgRef.setOnClickListener(null);
    sendTypeImgRef = null;
    commitBtnRef.setOnClickListener(null);
    commitBtnRef = null;
  }
}
