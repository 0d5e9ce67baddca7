/*
 * Binds the views of the relet settlement screen onto ReletActivity's fields and sends taps on
 * ivBalanceRight, ivWechatRight, ivAliRight and rlPay to the activity's single onViewClicked
 * handler. The constructor finds each view by id and fails at once if one is missing. unbind later
 * nulls those same fields and removes the listeners it set.
 */
package com.talvotia.trip.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

/**
 * 续租订单结算页ViewBinding
 */
public class ReletActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null the binding is spent, and a
   * second unbind throws.
   */
  public ReletActivity target;

  /**
   * These four views are kept apart from the activity's fields because unbind nulls those fields
   * first and still needs these views to remove their click listeners.
   */
  public View ivBalanceRightView;
  public View ivWechatRightView;
  public View ivAliRightView;
  public View rlPayView;

  @UiThread
  public ReletActivity_ViewBinding(ReletActivity target) {
    // Searches from the window's decor view, so every required id must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReletActivity_ViewBinding(final ReletActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    // The error text names both the field and the handler, so a missing id reports everything it
    // breaks. The view is then cast, stored and wired, and the same steps repeat for the other
    // three clickable views.
    view = Utils.findRequiredView(source, R.id.ivBalanceRight, "field 'ivBalanceRight' and method 'onViewClicked'");
    target.ivBalanceRight = Utils.castView(view, R.id.ivBalanceRight, "field 'ivBalanceRight'", ImageView.class);
    ivBalanceRightView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on the pay row does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatRight, "field 'ivWechatRight' and method 'onViewClicked'");
    target.ivWechatRight = Utils.castView(view, R.id.ivWechatRight, "field 'ivWechatRight'", ImageView.class);
    ivWechatRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAliRight, "field 'ivAliRight' and method 'onViewClicked'");
    target.ivAliRight = Utils.castView(view, R.id.ivAliRight, "field 'ivAliRight'", ImageView.class);
    ivAliRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rlPay, "field 'rlPay'", RelativeLayout.class);
    rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReletActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPrice = null;
    target.tvToolbarTitle = null;
    target.tvBalance = null;
    target.ivBalanceRight = null;
    target.ivWechatRight = null;
    target.ivAliRight = null;
    target.rlPay = null;
    target.tvName = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding a reference to it.
    ivBalanceRightView.setOnClickListener(null);
    ivBalanceRightView = null;
    ivWechatRightView.setOnClickListener(null);
    ivWechatRightView = null;
    ivAliRightView.setOnClickListener(null);
    ivAliRightView = null;
    rlPayView.setOnClickListener(null);
    rlPayView = null;
  }
}
