/*
 * Links CurrentRepairOrderDetailActivity to its layout: each annotated field gets its view by id,
 * and nine views get a click listener that calls the activity's single onClick. Views that have a
 * listener are also kept in the view-prefixed fields, so unbind can remove their listeners after
 * clearing the activity's fields. The constructor must run after the layout is inflated, because
 * every lookup is required and throws when an id is missing. unbind can run only once; a second
 * call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.R;

/**
 * Keeps the activity as target until unbind, and this reference is what marks the bindings as
 * live.
 */
public class CurrentRepairOrderDetailActivity_ViewBinding implements Unbinder {
  private CurrentRepairOrderDetailActivity target;

  /**
   * This field and the eight below each hold a view that got a click listener, so unbind can
   * detach it; unlike target fields, they are only read in unbind.
   */
  private View view7f0b0100;

  private View view7f0b0107;

  private View view7f0b010e;

  private View view7f0b0115;

  private View view7f0b011c;

  private View view7f0b0123;

  private View view7f0b012a;

  private View view7f0b0131;

  private View view7f0b0138;

  /**
   * Uses the window's decor view as the lookup root, so every id must be somewhere in the
   * activity's content.
   */
  @UiThread
  public CurrentRepairOrderDetailActivity_ViewBinding(CurrentRepairOrderDetailActivity target) {
    // Hands off to the two-argument constructor, which does all the binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentRepairOrderDetailActivity_ViewBinding(final CurrentRepairOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method so the error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    // castView checks the view's type and throws a descriptive error if it isn't an ImageView.
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    // Kept so unbind can clear this listener.
    view7f0b0100 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view sends its clicks to this one onClick, so the activity must tell them
        // apart by the view id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; views without a click
    // listener need no kept reference.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", View.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataView'", View.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", LinearLayout.class);
    target.beforeRepairView = Utils.findRequiredViewAsType(source, R.id.before_repair_view, "field 'beforeRepairView'", View.class);
    target.afterRepairView = Utils.findRequiredViewAsType(source, R.id.after_repair_view, "field 'afterRepairView'", LinearLayout.class);
    target.srl_fragment_me = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'srl_fragment_me'", SmartRefreshLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.cancelPriceView = Utils.findRequiredViewAsType(source, R.id.cancel_price_view, "field 'cancelPriceView'", View.class);
    target.cancelPrice = Utils.findRequiredViewAsType(source, R.id.cancel_price, "field 'cancelPrice'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.create_address = Utils.findRequiredViewAsType(source, R.id.create_address, "field 'create_address'", TextView.class);
    target.problem_type = Utils.findRequiredViewAsType(source, R.id.problem_type, "field 'problem_type'", TextView.class);
    target.wait_recevier_order = Utils.findRequiredViewAsType(source, R.id.wait_recevier_order, "field 'wait_recevier_order'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    // Gets the same one-onClick treatment as the toolbar icon.
    view = Utils.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn' and method 'onClick'");
    target.phoneBtn = Utils.castView(view, R.id.phone_btn, "field 'phoneBtn'", ImageView.class);
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.receiverInfoView = Utils.findRequiredViewAsType(source, R.id.receiver_info_view, "field 'receiverInfoView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.sum_price_pay = Utils.findRequiredViewAsType(source, R.id.sum_price_pay, "field 'sum_price_pay'", TextView.class);
    target.qrcpdeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcpdeImg'", ImageView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.ali_img, "field 'aliImg'", ImageView.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", View.class);
    // The cancel button is typed only as View, so any widget class in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", View.class);
    view7f0b010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'onClick'");
    target.alipayView = Utils.castView(view, R.id.alipay_view, "field 'alipayView'", RelativeLayout.class);
    view7f0b0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onClick'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    view7f0b011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCancle = Utils.findRequiredViewAsType(source, R.id.rlCancle, "field 'rlCancle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlPayment, "field 'rlPayment' and method 'onClick'");
    target.rlPayment = Utils.castView(view, R.id.rlPayment, "field 'rlPayment'", RelativeLayout.class);
    view7f0b0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_map, "field 'gotoMap' and method 'onClick'");
    target.gotoMap = Utils.castView(view, R.id.goto_map, "field 'gotoMap'", LinearLayout.class);
    view7f0b012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat pay view and the pay button below only get click handling: no activity field is
    // set, so the activity cannot reach them except through onClick's argument.
    view = Utils.findRequiredView(source, R.id.wxpay_view, "method 'onClick'");
    view7f0b0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    view7f0b0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callers that override must call super, as CallSuper states, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CurrentRepairOrderDetailActivity target = this.target;
    // A second unbind throws rather than running again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as finished even if a later line throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be garbage-collected even while the
    // activity object lives on.
    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.empty_view = null;
    target.dataView = null;
    target.qrcodeView = null;
    target.beforeRepairView = null;
    target.afterRepairView = null;
    target.srl_fragment_me = null;
    target.orderStatus = null;
    target.orderNo = null;
    target.cancelPriceView = null;
    target.cancelPrice = null;
    target.createTime = null;
    target.create_address = null;
    target.problem_type = null;
    target.wait_recevier_order = null;
    target.receiverName = null;
    target.phoneBtn = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.receiverInfoView = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.sumPrice = null;
    target.sum_price_pay = null;
    target.qrcpdeImg = null;
    target.aliImg = null;
    target.wxImg = null;
    target.priceView = null;
    target.cancelBtn = null;
    target.alipayView = null;
    target.payTypeView = null;
    target.mTvToolbarRight = null;
    target.rlCancle = null;
    target.rlPayment = null;
    target.gotoMap = null;

    // Removing the listeners drops the anonymous listeners, which each hold the activity, then the
    // kept views are released.
    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
    view7f0b0107.setOnClickListener(null);
    view7f0b0107 = null;
    view7f0b010e.setOnClickListener(null);
    view7f0b010e = null;
    view7f0b0115.setOnClickListener(null);
    view7f0b0115 = null;
    view7f0b011c.setOnClickListener(null);
    view7f0b011c = null;
    view7f0b0123.setOnClickListener(null);
    view7f0b0123 = null;
    view7f0b012a.setOnClickListener(null);
    view7f0b012a = null;
    view7f0b0131.setOnClickListener(null);
    view7f0b0131 = null;
    view7f0b0138.setOnClickListener(null);
    view7f0b0138 = null;
  }
}
