/*
 * Binds MyWalletActivity's toolbar, the three amount TextViews and the account row to views found
 * by id under a source view. It routes clicks on the toolbar's right text, the account row and the
 * withdraw button to the activity's onClick(View). Lookups throw when a required id is missing or
 * has the wrong type. The three clickable views are saved here so unbind() can detach their
 * listeners after nulling the activity's fields. unbind() may be called only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings are already cleared.
   */
  private MyWalletActivity target;

  private View view7f0906fd;

  private View view7f0903b5;

  private View view7f09075f;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Looks up ids under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Found once as a View, then cast for the field. The same instance gets the debounced listener
    // and is saved for unbind().
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onClick'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
    target.commissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'commissionMoney'", TextView.class);
    target.prepayMoney = Utils.findRequiredViewAsType(source, R.id.prepay_money, "field 'prepayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_account_view, "field 'myAccountView' and method 'onClick'");
    target.myAccountView = Utils.castView(view, R.id.my_account_view, "field 'myAccountView'", RelativeLayout.class);
    view7f0903b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // withdraw_btn has no field in the activity; its listener is reachable only through this saved
    // reference.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
    view7f09075f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Throws on a repeated call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.balanceMoney = null;
    target.commissionMoney = null;
    target.prepayMoney = null;
    target.myAccountView = null;

    // Listeners are cleared through the saved views because the activity fields are already null
    // and withdraw_btn never had one.
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f09075f.setOnClickListener(null);
    view7f09075f = null;
  }
}
