/*
 * Connects a RentOrderDetailActivity to the views in its layout and sends their clicks back to it,
 * then undoes that link. The constructor looks up each required view by id under the given root,
 * checks its type and stores it on the activity. Three views also get a debouncing click listener
 * that passes the clicked view to target.onViewClicked(View). unbind() can succeed only once after
 * construction: it clears the activity's view fields, removes the three listeners and drops its
 * own references, and a second call throws IllegalStateException.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class RentOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RentOrderDetailActivity target;

  /**
   * These three view references exist only so unbind() can remove the click listeners that the
   * constructor attached.
   */
  private View ivToolLeftClick;

  private View tvRequestPaymentClick;

  private View orderspaydetailsBtnClick;

  @UiThread
  public RentOrderDetailActivity_ViewBinding(RentOrderDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentOrderDetailActivity_ViewBinding(final RentOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // type. The quoted description names the field in that error.
    target.llBatteryInfo = Utils.findRequiredViewAsType(source, R.id.llBatteryInfo, "field 'llBatteryInfo'", LinearLayout.class);
    // A single lookup serves both the field and the click listener. castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolLeft' and method 'onViewClicked'");
    target.ivToolLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolLeft'", ImageView.class);
    ivToolLeftClick = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that one onViewClicked method can tell its three click
        // sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.orderRent = Utils.findRequiredViewAsType(source, R.id.order_rent, "field 'orderRent'", TextView.class);
    target.orderDeposit = Utils.findRequiredViewAsType(source, R.id.order_deposit, "field 'orderDeposit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvZffs = Utils.findRequiredViewAsType(source, R.id.tv_zffs, "field 'tvZffs'", TextView.class);
    target.tvFksj = Utils.findRequiredViewAsType(source, R.id.tv_fksj, "field 'tvFksj'", TextView.class);
    target.tvJydh = Utils.findRequiredViewAsType(source, R.id.tv_jydh, "field 'tvJydh'", TextView.class);
    target.tvDcbh = Utils.findRequiredViewAsType(source, R.id.tv_dcbh, "field 'tvDcbh'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvKssj = Utils.findRequiredViewAsType(source, R.id.tv_kssj, "field 'tvKssj'", TextView.class);
    target.tvDqsj = Utils.findRequiredViewAsType(source, R.id.tv_dqsj, "field 'tvDqsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRequestPayment, "field 'tvRequestPayment' and method 'onViewClicked'");
    target.tvRequestPayment = Utils.castView(view, R.id.tvRequestPayment, "field 'tvRequestPayment'", TextView.class);
    tvRequestPaymentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field. It is looked up only to receive a listener, so the error description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.orderspaydetails_btn, "method 'onViewClicked'");
    orderspaydetailsBtnClick = view;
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
    RentOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so any later call fails the null check above.
    this.target = null;

    target.llBatteryInfo = null;
    target.ivToolLeft = null;
    target.tvToolbarTitle = null;
    target.orderRent = null;
    target.orderDeposit = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvZffs = null;
    target.tvFksj = null;
    target.tvJydh = null;
    target.tvDcbh = null;
    target.tvLxdh = null;
    target.tvKssj = null;
    target.tvDqsj = null;
    target.tvRequestPayment = null;

    // The listeners are detached so these views no longer hold anonymous classes that capture the
    // activity.
    ivToolLeftClick.setOnClickListener(null);
    ivToolLeftClick = null;
    tvRequestPaymentClick.setOnClickListener(null);
    tvRequestPaymentClick = null;
    orderspaydetailsBtnClick.setOnClickListener(null);
    orderspaydetailsBtnClick = null;
  }
}
