/*
 * Binds the views of a RentBatteryReletActivity to its fields, routes clicks on five views to its
 * onViewClicked(View) handler, and undoes both on unbind. The constructor looks up each view under
 * the given root with Utils.findRequiredView or findRequiredViewAsType. These throw if an id is
 * missing or a view has the wrong type, so every bound field is non-null once construction
 * succeeds. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class RentBatteryReletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, after which it is null; unbind uses that null to detect a
   * repeated call.
   */
  private RentBatteryReletActivity target;

  /**
   * This field and the four below hold the click-wired views, so unbind can clear their listeners
   * without looking the views up again.
   */
  private View view7f0902fe;

  private View view7f090529;

  private View view7f090530;

  private View view7f090411;

  private View view7f090522;

  public RentBatteryReletActivity_ViewBinding(RentBatteryReletActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RentBatteryReletActivity_ViewBinding(final RentBatteryReletActivity target, View source) {
    this.target = target;

    View view;
    target.lineDeduction = Utils.findRequiredView(source, R.id.lineDeduction, "field 'lineDeduction'");
    target.rlDeduction = Utils.findRequiredView(source, R.id.rlDeduction, "field 'rlDeduction'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // This view is both a field and a click source: it is found once, cast to ImageView for the
    // field, and kept uncast for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0902fe = view;
    // DebouncingOnClickListener filters rapid repeated clicks, and doClick passes the clicked view
    // on so the single onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tvSetMeal, "field 'tvSetMeal'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tvDeduction, "field 'tvDeduction'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.mSelectCouponTv = Utils.findRequiredViewAsType(source, R.id.select_coupon_tv, "field 'mSelectCouponTv'", TextView.class);
    target.tvBtnRecharge = Utils.findRequiredViewAsType(source, R.id.tvBtnRecharge, "field 'tvBtnRecharge'", TextView.class);
    target.mDepositFreeLayout = Utils.findRequiredView(source, R.id.deposit_free_layout, "field 'mDepositFreeLayout'");
    view = Utils.findRequiredView(source, R.id.select_free_amount_layout, "field 'mSelectFreeAmountLayout' and method 'onViewClicked'");
    target.mSelectFreeAmountLayout = Utils.castView(view, R.id.select_free_amount_layout, "field 'mSelectFreeAmountLayout'", LinearLayout.class);
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSelectFreeAmountTv = Utils.findRequiredViewAsType(source, R.id.select_free_amount_tv, "field 'mSelectFreeAmountTv'", TextView.class);
    target.mSelectFreeAmountIv = Utils.findRequiredViewAsType(source, R.id.select_free_amount_iv, "field 'mSelectFreeAmountIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_payment_amount_layout, "field 'mSelectPaymentAmountLayout' and method 'onViewClicked'");
    target.mSelectPaymentAmountLayout = Utils.castView(view, R.id.select_payment_amount_layout, "field 'mSelectPaymentAmountLayout'", FrameLayout.class);
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSelectPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.select_payment_amount_tv, "field 'mSelectPaymentAmountTv'", TextView.class);
    target.mSelectPaymentAmountIv = Utils.findRequiredViewAsType(source, R.id.select_payment_amount_iv, "field 'mSelectPaymentAmountIv'", ImageView.class);
    // package_tips_btn and select_coupon_btn have no field; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.package_tips_btn, "method 'onViewClicked'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_coupon_btn, "method 'onViewClicked'");
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the activity's fields are nulled
    // through the local.
    RentBatteryReletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineDeduction = null;
    target.rlDeduction = null;
    target.recycleView = null;
    target.ivToolbarLeft = null;
    target.tvSetMeal = null;
    target.tvCash = null;
    target.tvDeduction = null;
    target.tvTotal = null;
    target.tv_toolbar_title = null;
    target.mSelectCouponTv = null;
    target.tvBtnRecharge = null;
    target.mDepositFreeLayout = null;
    target.mSelectFreeAmountLayout = null;
    target.mSelectFreeAmountTv = null;
    target.mSelectFreeAmountIv = null;
    target.mSelectPaymentAmountLayout = null;
    target.mSelectPaymentAmountTv = null;
    target.mSelectPaymentAmountIv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
  }
}
