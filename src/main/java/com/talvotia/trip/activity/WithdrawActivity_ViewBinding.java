/*
 * Connects WithdrawActivity's annotated fields to views found by id under a root view. Six
 * clickable views are routed to the activity's single onClick. Each click view is kept in its own
 * field so unbind can remove its listener. unbind clears target first, so a second call throws.
 * The one-argument constructor uses the activity window's decor view as the root.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Held only so unbind can detach their click listeners; withdrawBtnView has no matching field in
   * the activity.
   */
  private View toolbarRightView;
  private View withdrawAccountClickView;
  private View withdrawAllView;
  private View aliViewClickView;
  private View bankViewClickView;
  private View withdrawBtnView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // findRequiredView fails with the quoted description if the id is absent. castView then checks
    // that the view is a TextView before assigning it, so one lookup serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onClick'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread
    // re-enables it after the previous one. It then passes the view to onClick, which tells the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_account_view, "field 'withdrawAccountView' and method 'onClick'");
    target.withdrawAccountView = Utils.castView(view, R.id.withdraw_account_view, "field 'withdrawAccountView'", RelativeLayout.class);
    withdrawAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'inputMoney'", ClearEditText.class);
    target.availableMoney = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'availableMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_all, "field 'withdrawAll' and method 'onClick'");
    target.withdrawAll = Utils.castView(view, R.id.withdraw_all, "field 'withdrawAll'", TextView.class);
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_view, "field 'aliView' and method 'onClick'");
    target.aliView = Utils.castView(view, R.id.ali_view, "field 'aliView'", LinearLayout.class);
    aliViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The flag views are bound as plain View, so no cast is needed for them.
    target.aliFlagView = Utils.findRequiredView(source, R.id.ali_flag_view, "field 'aliFlagView'");
    view = Utils.findRequiredView(source, R.id.bank_view, "field 'bankView' and method 'onClick'");
    target.bankView = Utils.castView(view, R.id.bank_view, "field 'bankView'", LinearLayout.class);
    bankViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankFlagView = Utils.findRequiredView(source, R.id.bank_flag_view, "field 'bankFlagView'");
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankCardNo = Utils.findRequiredViewAsType(source, R.id.bank_card_no, "field 'bankCardNo'", TextView.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    target.aliText = Utils.findRequiredViewAsType(source, R.id.ali_text, "field 'aliText'", TextView.class);
    target.bankAccountView = Utils.findRequiredViewAsType(source, R.id.bank_account_view, "field 'bankAccountView'", RelativeLayout.class);
    // The withdraw button is bound only for its click; the activity has no field for it, so the
    // lookup description names only the method.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target is copied to a local and cleared before anything else, so a repeated unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.account = null;
    target.withdrawAccountView = null;
    target.inputMoney = null;
    target.availableMoney = null;
    target.withdrawAll = null;
    target.aliView = null;
    target.aliFlagView = null;
    target.bankView = null;
    target.bankFlagView = null;
    target.accountName = null;
    target.bankName = null;
    target.bankCardNo = null;
    target.bankText = null;
    target.aliText = null;
    target.bankAccountView = null;

    // Each saved view has its listener removed, and each listener captured target, so the views no
    // longer hold the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    withdrawAccountClickView.setOnClickListener(null);
    withdrawAccountClickView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    aliViewClickView.setOnClickListener(null);
    aliViewClickView = null;
    bankViewClickView.setOnClickListener(null);
    bankViewClickView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
  }
}
