/*
 * Binds MeFragment's views. The constructor looks up each required view under the source view,
 * stores it in the fragment's fields, and attaches listeners that forward seven clickable views to
 * MeFragment.onClick, where the view id picks the action. unbind reverses this by nulling the
 * fragment's fields and detaching the listeners, and it may run only once per binding.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind clears it and uses null as the marker that the binding is already
   * released.
   */
  private MeFragment target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener. The
   * user image is both a bound fragment field and one of these.
   */
  private View view2131297211;

  private View view2131298078;

  private View view2131297213;

  private View view2131297208;

  private View view2131297215;

  private View view2131297216;

  private View view2131297209;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // the id. A missing view therefore surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'onClick'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    view2131298078 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mAttestation = Utils.findRequiredViewAsType(source, R.id.attestation, "field 'mAttestation'", ImageView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mPackageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mPackageName'", TextView.class);
    target.mPackageTips = Utils.findRequiredViewAsType(source, R.id.package_tips, "field 'mPackageTips'", TextView.class);
    target.mPackageDayNumber = Utils.findRequiredViewAsType(source, R.id.package_day_number, "field 'mPackageDayNumber'", TextView.class);
    target.mPackageNumber = Utils.findRequiredViewAsType(source, R.id.package_number, "field 'mPackageNumber'", TextView.class);
    target.mUnlockBalance = Utils.findRequiredViewAsType(source, R.id.unlockBalance, "field 'mUnlockBalance'", TextView.class);
    target.mUserCouponsNum = Utils.findRequiredViewAsType(source, R.id.userCouponsNum, "field 'mUserCouponsNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Views bound only for clicks are not stored in the fragment, and all of them route to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.my_message_btn, "method 'onClick'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_btn, "method 'onClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_battery_btn, "method 'onClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vehicle_btn, "method 'onClick'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_btn, "method 'onClick'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_btn, "method 'onClick'");
    view2131297209 = view;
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
    MeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mAttestation = null;
    target.mUserPhone = null;
    target.mPackageName = null;
    target.mPackageTips = null;
    target.mPackageDayNumber = null;
    target.mPackageNumber = null;
    target.mUnlockBalance = null;
    target.mUserCouponsNum = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the fragment.
    view2131298078.setOnClickListener(null);
    view2131298078 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
