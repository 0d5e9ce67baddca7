/*
 * Binds the vehicle order confirmation screen's views into the activity's fields and sends taps on
 * seven of them to the activity's single onViewClicked method. The constructor looks up each id
 * under the given root view. A missing id, or a view of the wrong type, makes ButterKnife's Utils
 * throw an IllegalStateException that quotes the description string. This class keeps its own
 * reference to each clickable view so that unbind can remove the listener after the activity's
 * fields have been nulled. The parent binding is built first and released last, so the base
 * screen's views are bound before these and outlive them during teardown.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class ConfirmVehicleOrderActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, and a second unbind detects that and throws.
   */
  private ConfirmVehicleOrderActivity target;

  /**
   * This and the six View fields below hold the clickable views only so that unbind can detach
   * their listeners; most of them have no matching field on the activity.
   */
  private View couponTvView;

  private View packageTipsBtnView;

  private View selectFreeDepositBtnView;

  private View selectDepositBtnView;

  private View wxClickView;

  private View zfbClickView;

  private View commitBtnView;

  @UiThread
  public ConfirmVehicleOrderActivity_ViewBinding(ConfirmVehicleOrderActivity target) {
    // With no explicit root, ids are looked up in the window's decor view, which covers the whole
    // screen content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmVehicleOrderActivity_ViewBinding(final ConfirmVehicleOrderActivity target,
      View source) {
    // The parent binding must run first so the base activity's views exist before this screen's
    // views are wired.
    super(target, source);

    this.target = target;

    View view;
    // root_view and bottom_layout, like deposit_layout, are bound as plain View with no cast, so
    // any view type with that id is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'mStoreName'", TextView.class);
    target.mSpecPhoto = Utils.findRequiredViewAsType(source, R.id.specPhoto, "field 'mSpecPhoto'", ImageView.class);
    target.mSpecName = Utils.findRequiredViewAsType(source, R.id.specName, "field 'mSpecName'", TextView.class);
    target.mUeSn = Utils.findRequiredViewAsType(source, R.id.ueSn, "field 'mUeSn'", TextView.class);
    target.mLowestPrice = Utils.findRequiredViewAsType(source, R.id.lowestPrice, "field 'mLowestPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    // coupon_tv is both a field and a click target, so it is found once as a plain View and then
    // cast, which makes the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv' and method 'onViewClicked'");
    target.mCouponTv = Utils.castView(view, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    couponTvView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the main thread has
    // handled the previous one, and this applies across all such listeners at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell the taps apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.packagePrice, "field 'mPackagePrice'", TextView.class);
    target.mSelectDeposit = Utils.findRequiredViewAsType(source, R.id.selectDeposit, "field 'mSelectDeposit'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'mAllPrice'", TextView.class);
    target.mPaymentPrice = Utils.findRequiredViewAsType(source, R.id.paymentPrice, "field 'mPaymentPrice'", TextView.class);
    target.mDepositLayout = Utils.findRequiredView(source, R.id.deposit_layout, "field 'mDepositLayout'");
    target.mSelectFreeDepositIv = Utils.findRequiredViewAsType(source, R.id.select_free_deposit_iv, "field 'mSelectFreeDepositIv'", ImageView.class);
    target.mSelectDepositIv = Utils.findRequiredViewAsType(source, R.id.select_deposit_iv, "field 'mSelectDepositIv'", ImageView.class);
    target.mWXSelectorImageView = Utils.findRequiredViewAsType(source, R.id.WX_SelectorImageView, "field 'mWXSelectorImageView'", ImageView.class);
    target.mZFBSelectorImageView = Utils.findRequiredViewAsType(source, R.id.ZFB_SelectorImageView, "field 'mZFBSelectorImageView'", ImageView.class);
    // package_tips_btn has no field on the activity; only its tap is wired, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.package_tips_btn, "method 'onViewClicked'");
    packageTipsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_free_deposit_btn, "method 'onViewClicked'");
    selectFreeDepositBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_deposit_btn, "method 'onViewClicked'");
    selectDepositBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // WX_click and ZFB_click are the tap areas; the selector images bound just above are separate
    // views that only show which one is chosen.
    view = Utils.findRequiredView(source, R.id.WX_click, "method 'onViewClicked'");
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ZFB_click, "method 'onViewClicked'");
    zfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commit_btn is the last view wired, so any of the lookups above that throws leaves it without
    // a listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmVehicleOrderActivity target = this.target;
    // This guard makes a second unbind fail fast instead of calling methods on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the detached views be garbage-collected while the
    // activity object is still alive.
    target.mRootView = null;
    target.mBottomLayout = null;
    target.mStoreName = null;
    target.mSpecPhoto = null;
    target.mSpecName = null;
    target.mUeSn = null;
    target.mLowestPrice = null;
    target.mRecyclerView = null;
    target.mDeposit = null;
    target.mCouponTv = null;
    target.mPackagePrice = null;
    target.mSelectDeposit = null;
    target.mAllPrice = null;
    target.mPaymentPrice = null;
    target.mDepositLayout = null;
    target.mSelectFreeDepositIv = null;
    target.mSelectDepositIv = null;
    target.mWXSelectorImageView = null;
    target.mZFBSelectorImageView = null;

    // Removing each listener matters because the anonymous listener classes capture the activity
    // and would otherwise keep it reachable from the views.
    couponTvView.setOnClickListener(null);
    couponTvView = null;
    packageTipsBtnView.setOnClickListener(null);
    packageTipsBtnView = null;
    selectFreeDepositBtnView.setOnClickListener(null);
    selectFreeDepositBtnView = null;
    selectDepositBtnView.setOnClickListener(null);
    selectDepositBtnView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    zfbClickView.setOnClickListener(null);
    zfbClickView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    // The parent unbinds last, in the reverse order of the constructor.
    super.unbind();
  }
}
