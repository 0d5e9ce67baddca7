/*
 * Links OrderDetailActivity's annotated fields and its click handler to the views in its layout,
 * and removes those links on unbind. The constructor finds each required id under source, casts it
 * to the field's type and stores it in the target. The seven clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and each is kept in a view-prefixed
 * field so unbind can detach it. unbind works once: it clears the target, every bound field and
 * every listener.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared for any later unbind call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view7f0b0183;

  private View view7f0b0189;

  private View view7f0b0214;

  private View view7f0b0218;

  private View view7f0b0238;

  private View view7f0b0247;

  private View view7f0b0254;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description text names both
    // the field and the method so the error points at what needs that view.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned, and fails with
    // the field name if it is not.
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0b0189 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps reaches onClick
    // once. The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in a
    // view-prefixed field.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.prePayPrice = Utils.findRequiredViewAsType(source, R.id.pre_pay_price, "field 'prePayPrice'", TextView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.ali_img, "field 'aliImg'", ImageView.class);
    // The payment rows are bound as RelativeLayout, so the layout must declare them with that type
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'onClick'");
    target.alipayView = Utils.castView(view, R.id.alipay_view, "field 'alipayView'", RelativeLayout.class);
    view7f0b0183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_view, "field 'wxpayView' and method 'onClick'");
    target.wxpayView = Utils.castView(view, R.id.wxpay_view, "field 'wxpayView'", RelativeLayout.class);
    view7f0b0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.receiverInfoView = Utils.findRequiredViewAsType(source, R.id.receiver_info_view, "field 'receiverInfoView'", LinearLayout.class);
    // The cancel, pay, confirm and evaluate controls are bound as TextView, and each click is
    // still routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view7f0b0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    view7f0b0247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    view7f0b0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_btn, "field 'evaluateBtn' and method 'onClick'");
    target.evaluateBtn = Utils.castView(view, R.id.evaluate_btn, "field 'evaluateBtn'", TextView.class);
    view7f0b0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendType = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'sendType'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    // The binding is complete once this returns, so the activity's init can use every field.
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy because the field is cleared next while the bound fields are still being
    // reset through this copy.
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to views that may outlive it.
    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.shopName = null;
    target.recyclerView = null;
    target.sumPrice = null;
    target.prePayPrice = null;
    target.aliImg = null;
    target.alipayView = null;
    target.wxImg = null;
    target.wxpayView = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.orderStatus = null;
    target.orderNo = null;
    target.createTime = null;
    target.receiverInfoView = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.confirmBtn = null;
    target.evaluateBtn = null;
    target.sendType = null;
    target.bottomView = null;
    target.payTypeView = null;

    // Each listener is removed before its reference is cleared, so the views no longer hold
    // listeners that capture the target.
    view7f0b0189.setOnClickListener(null);
    view7f0b0189 = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
    view7f0b0254.setOnClickListener(null);
    view7f0b0254 = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
    view7f0b0247.setOnClickListener(null);
    view7f0b0247 = null;
    view7f0b0214.setOnClickListener(null);
    view7f0b0214 = null;
    view7f0b0238.setOnClickListener(null);
    view7f0b0238 = null;
  }
}
