/*
 * Connects RentBatteryActivity's layout views to eighteen of its fields and sends taps on five
 * views to target.onViewClicked. The back button and the free-amount and payment-amount layouts
 * are both fields and click sources; package_tips_btn and select_coupon_btn are click-only. All
 * five clickable views are held here so unbind can remove the listeners that capture the activity.
 * unbind nulls every field and throws if called again.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talvotia.trip.R;

public class RentBatteryActivity_ViewBinding implements Unbinder {
  private RentBatteryActivity target;

  /**
   * Stored click sources: view7f0b0100 is the back button, 0107 the free-amount layout, 010e the
   * payment-amount layout, 0115 the package tips button and 011c the coupon button.
   */
  private View view7f0b0100;

  private View view7f0b0107;

  private View view7f0b010e;

  private View view7f0b0115;

  private View view7f0b011c;

  @UiThread
  public RentBatteryActivity_ViewBinding(RentBatteryActivity target) {
    // An activity binds against its decor view, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentBatteryActivity_ViewBinding(final RentBatteryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0b0100 = view;
    // All five listeners call the same onViewClicked, so the view passed in is the only thing that
    // tells the taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tvSetMeal, "field 'tvSetMeal'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tvDeduction, "field 'tvDeduction'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvBtnRecharge = Utils.findRequiredViewAsType(source, R.id.tvBtnRecharge, "field 'tvBtnRecharge'", TextView.class);
    // lineDeduction, rlDeduction and mDepositFreeLayout are bound as plain View, so any widget
    // type at these ids passes the cast.
    target.lineDeduction = Utils.findRequiredViewAsType(source, R.id.lineDeduction, "field 'lineDeduction'", View.class);
    target.rlDeduction = Utils.findRequiredViewAsType(source, R.id.rlDeduction, "field 'rlDeduction'", View.class);
    target.mDepositFreeLayout = Utils.findRequiredViewAsType(source, R.id.deposit_free_layout, "field 'mDepositFreeLayout'", View.class);
    // The free-amount layout is both a field and a click source; its icon and text children are
    // bound separately just below.
    view = Utils.findRequiredView(source, R.id.select_free_amount_layout, "field 'mSelectFreeAmountLayout' and method 'onViewClicked'");
    target.mSelectFreeAmountLayout = Utils.castView(view, R.id.select_free_amount_layout, "field 'mSelectFreeAmountLayout'", LinearLayout.class);
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectFreeAmountIv = Utils.findRequiredViewAsType(source, R.id.select_free_amount_iv, "field 'mSelectFreeAmountIv'", ImageView.class);
    target.mSelectFreeAmountTv = Utils.findRequiredViewAsType(source, R.id.select_free_amount_tv, "field 'mSelectFreeAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_payment_amount_layout, "field 'mSelectPaymentAmountLayout' and method 'onViewClicked'");
    // This is a FrameLayout, while the free-amount option is a LinearLayout. Changing either
    // container type in the layout breaks the cast when binding.
    target.mSelectPaymentAmountLayout = Utils.castView(view, R.id.select_payment_amount_layout, "field 'mSelectPaymentAmountLayout'", FrameLayout.class);
    view7f0b010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.select_payment_amount_tv, "field 'mSelectPaymentAmountTv'", TextView.class);
    target.mSelectPaymentAmountIv = Utils.findRequiredViewAsType(source, R.id.select_payment_amount_iv, "field 'mSelectPaymentAmountIv'", ImageView.class);
    target.mSelectCouponTv = Utils.findRequiredViewAsType(source, R.id.select_coupon_tv, "field 'mSelectCouponTv'", TextView.class);
    // A click-only binding: no field on the target is written, and the view is kept only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.package_tips_btn, "method 'onViewClicked'");
    view7f0b0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon button is also click-only, while its label select_coupon_tv was bound as a field
    // above.
    view = Utils.findRequiredView(source, R.id.select_coupon_btn, "method 'onViewClicked'");
    view7f0b011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentBatteryActivity target = this.target;
    // Throws on a repeated unbind, because this.target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tv_toolbar_title = null;
    target.recycleView = null;
    target.tvSetMeal = null;
    target.tvCash = null;
    target.tvDeduction = null;
    target.tvTotal = null;
    target.tvBtnRecharge = null;
    target.lineDeduction = null;
    target.rlDeduction = null;
    target.mDepositFreeLayout = null;
    target.mSelectFreeAmountLayout = null;
    target.mSelectFreeAmountIv = null;
    target.mSelectFreeAmountTv = null;
    target.mSelectPaymentAmountLayout = null;
    target.mSelectPaymentAmountTv = null;
    target.mSelectPaymentAmountIv = null;
    target.mSelectCouponTv = null;

    // Listeners are removed one view at a time because each holds the activity. Leaving even one
    // would keep the activity reachable through its view.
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
  }
}
