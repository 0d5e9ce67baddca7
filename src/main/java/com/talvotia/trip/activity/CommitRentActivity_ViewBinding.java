/*
 * Connects CommitRentActivity's annotated fields to views found under a given root, and forwards
 * clicks on five of those views to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as the root. Each clickable view is also kept in a field here, so
 * unbind can detach its listener. unbind clears the target's view fields and these listeners, and
 * may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class CommitRentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private CommitRentActivity target;

  /**
   * This field and the four like it hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131297582;

  private View view2131296593;

  private View view2131297601;

  private View view2131296438;

  private View view2131296370;

  public CommitRentActivity_ViewBinding(CommitRentActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommitRentActivity_ViewBinding(final CommitRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.batteryName = Utils.findRequiredViewAsType(source, R.id.battery_name, "field 'batteryName'", TextView.class);
    target.batteryModel = Utils.findRequiredViewAsType(source, R.id.battery_model, "field 'batteryModel'", TextView.class);
    // Clickable views are first looked up as plain views and then cast, so the same object
    // receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.battery_num, "field 'batteryNum' and method 'onClick'");
    target.batteryNum = Utils.castView(view, R.id.battery_num, "field 'batteryNum'", TextView.class);
    view2131296438 = view;
    // DebouncingOnClickListener suppresses clicks that follow another too closely. The commit
    // button still relies on the activity's clicked flag to block taps while a request is in
    // flight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rent = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rent'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    target.prepayMoney = Utils.findRequiredViewAsType(source, R.id.prepay_money, "field 'prepayMoney'", TextView.class);
    target.oldBatteryName = Utils.findRequiredViewAsType(source, R.id.old_battery_name, "field 'oldBatteryName'", TextView.class);
    target.depositView = Utils.findRequiredViewAsType(source, R.id.deposit_view, "field 'depositView'", RelativeLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_old_battery, "field 'selectOldBattery' and method 'onClick'");
    target.selectOldBattery = Utils.castView(view, R.id.select_old_battery, "field 'selectOldBattery'", RelativeLayout.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prepayBalance = Utils.findRequiredViewAsType(source, R.id.prepay_balance, "field 'prepayBalance'", TextView.class);
    target.prepayBalanceView = Utils.findRequiredViewAsType(source, R.id.prepay_balance_view, "field 'prepayBalanceView'", RelativeLayout.class);
    target.realPayMoney = Utils.findRequiredViewAsType(source, R.id.real_pay_money, "field 'realPayMoney'", TextView.class);
    target.realPayView = Utils.findRequiredViewAsType(source, R.id.real_pay_view, "field 'realPayView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_deal_view, "field 'serviceDealView' and method 'onClick'");
    target.serviceDealView = Utils.castView(view, R.id.service_deal_view, "field 'serviceDealView'", TextView.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prePay = Utils.findRequiredViewAsType(source, R.id.pre_pay, "field 'prePay'", TextView.class);
    // pre_pay_view is bound as a plain View because the activity only changes its visibility.
    target.prePayView = Utils.findRequiredView(source, R.id.pre_pay_view, "field 'prePayView'");
    view = Utils.findRequiredView(source, R.id.agree_deal_btn, "field 'agreeDealBtn' and method 'onClick'");
    target.agreeDealBtn = Utils.castView(view, R.id.agree_deal_btn, "field 'agreeDealBtn'", ImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommitRentActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released; any activity code that touches them
    // after unbind will meet null.
    target.mTvToolbarTitle = null;
    target.batteryName = null;
    target.batteryModel = null;
    target.batteryNum = null;
    target.recyclerView = null;
    target.rent = null;
    target.deposit = null;
    target.prepayMoney = null;
    target.oldBatteryName = null;
    target.depositView = null;
    target.previewView = null;
    target.selectOldBattery = null;
    target.prepayBalance = null;
    target.prepayBalanceView = null;
    target.realPayMoney = null;
    target.realPayView = null;
    target.commitBtn = null;
    target.serviceDealView = null;
    target.prePay = null;
    target.prePayView = null;
    target.agreeDealBtn = null;

    // Removing the listeners drops their references to target.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
