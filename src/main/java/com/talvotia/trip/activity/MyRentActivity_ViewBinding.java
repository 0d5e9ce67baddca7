/*
 * Connects MyRentActivity's widget fields to views found by resource id under a source view, and
 * sends clicks on nine of those views to the activity's single onClick(View). The constructor does
 * every lookup and listener attachment at once. ButterKnife's Utils throws when a required id is
 * missing or has the wrong type, and the quoted field text is used in that error message. Each
 * clickable view is also kept in a private field of this class. That lets unbind() detach its
 * listener after the activity's own fields have been nulled. The sequence is: construct once, then
 * call unbind() exactly once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity plus one reference per click-bound view. These references serve only
 * unbind(), and go_index has no activity field at all.
 */
public class MyRentActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and nulled by unbind(); a null value is what marks this binding as
   * already released.
   */
  private MyRentActivity target;

  private View view7f090170;

  private View view7f0906fd;

  private View view7f0900e3;

  private View view7f0900e9;

  private View view7f09015c;

  private View view7f09048b;

  private View view7f090425;

  private View view7f0904fe;

  private View view7f090246;

  /**
   * Uses the window's decor view as the lookup root, so every id must be somewhere in the
   * activity's content hierarchy. The content view must be set before this runs, or the required
   * lookups throw.
   */
  public MyRentActivity_ViewBinding(MyRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listener captures the final target and passes the clicked View on.
   * MyRentActivity.onClick must therefore tell the nine buttons apart by view id.
   */
  public MyRentActivity_ViewBinding(final MyRentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same object serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onClick'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    view7f0906fd = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous accepted
    // click has been reset on the main thread. Fast double taps on any bound view therefore reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.batteryName = Utils.findRequiredViewAsType(source, R.id.battery_name, "field 'batteryName'", TextView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
    // Kept as an untyped View, so the layout may use any widget class for this id without a cast
    // failure.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.rentStatus = Utils.findRequiredViewAsType(source, R.id.rent_status, "field 'rentStatus'", TextView.class);
    target.batteryModel = Utils.findRequiredViewAsType(source, R.id.battery_model, "field 'batteryModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_num, "field 'rentNum' and method 'onClick'");
    target.rentNum = Utils.castView(view, R.id.rent_num, "field 'rentNum'", TextView.class);
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", TextView.class);
    target.oldBattery = Utils.findRequiredViewAsType(source, R.id.old_battery, "field 'oldBattery'", TextView.class);
    target.depositRemark = Utils.findRequiredViewAsType(source, R.id.deposit_remark, "field 'depositRemark'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    target.deadlineTime = Utils.findRequiredViewAsType(source, R.id.deadline_time, "field 'deadlineTime'", TextView.class);
    target.rentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'rentPrice'", TextView.class);
    target.prepayMoney = Utils.findRequiredViewAsType(source, R.id.prepay_money, "field 'prepayMoney'", TextView.class);
    target.yueDikou = Utils.findRequiredViewAsType(source, R.id.yue_dikou, "field 'yueDikou'", TextView.class);
    target.finalPay = Utils.findRequiredViewAsType(source, R.id.final_pay, "field 'finalPay'", TextView.class);
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcodeImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_rent, "field 'continueRent' and method 'onClick'");
    target.continueRent = Utils.castView(view, R.id.continue_rent, "field 'continueRent'", TextView.class);
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onClick'");
    target.customerService = Utils.castView(view, R.id.customer_service, "field 'customerService'", TextView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_rent, "field 'cancelRent' and method 'onClick'");
    target.cancelRent = Utils.castView(view, R.id.cancel_rent, "field 'cancelRent'", TextView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    view7f090425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_mendian, "field 'scanMendian' and method 'onClick'");
    target.scanMendian = Utils.castView(view, R.id.scan_mendian, "field 'scanMendian'", TextView.class);
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", LinearLayout.class);
    target.operateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'operateView'", RelativeLayout.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", RelativeLayout.class);
    // Click-only binding: no activity field receives go_index. The saved reference is the only way
    // unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.go_index, "method 'onClick'");
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRentActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, which exposes double-release
    // bugs in the activity's teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the view tree after release. Activity
    // code that reads these fields later gets a NullPointerException.
    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.batteryName = null;
    target.mSrlFragmentMe = null;
    target.noDataView = null;
    target.rentStatus = null;
    target.batteryModel = null;
    target.rentNum = null;
    target.rentTime = null;
    target.oldBattery = null;
    target.depositRemark = null;
    target.deposit = null;
    target.deadlineTime = null;
    target.rentPrice = null;
    target.prepayMoney = null;
    target.yueDikou = null;
    target.finalPay = null;
    target.qrcodeImg = null;
    target.shopName = null;
    target.continueRent = null;
    target.customerService = null;
    target.cancelRent = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.scanMendian = null;
    target.payView = null;
    target.operateView = null;
    target.shopView = null;

    // Listeners are removed through the saved references, not the target fields. Those fields were
    // just nulled above, and go_index never had one.
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}
