/*
 * Connects VehicleDetailsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it in the activity's field and sends taps on the
 * four buttons to onViewClicked. unbind undoes this, clearing the fields and listeners so the
 * views no longer reference the activity, and it may be called only once.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.talvotia.trip.view.convenientbanner.ConvenientBanner;

public class VehicleDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private VehicleDetailsActivity target;

  /**
   * Holds the call-phone button so unbind can detach its listener; the next three fields do the
   * same for the navigation, site and commit buttons.
   */
  private View view7f0900dc;

  private View view7f0903c6;

  private View view7f09055a;

  private View view7f090151;

  /**
   * Uses the window's decor view as the root for all lookups, so the content view must already be
   * set.
   */
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleDetailsActivity_ViewBinding(final VehicleDetailsActivity target, View source) {
    // The base class binds its own views first, then this class binds the page's.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or of the
    // wrong type. A layout change therefore fails at bind time rather than as a later null.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", NestedScrollView.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", TextView.class);
    target.mTab_1 = Utils.findRequiredView(source, R.id.tab_1, "field 'mTab_1'");
    target.mTab_2 = Utils.findRequiredView(source, R.id.tab_2, "field 'mTab_2'");
    target.mTab_3 = Utils.findRequiredView(source, R.id.tab_3, "field 'mTab_3'");
    target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.lowestPrice, "field 'lowestPrice'", TextView.class);
    target.surplusNum = Utils.findRequiredViewAsType(source, R.id.surplusNum, "field 'surplusNum'", TextView.class);
    target.specName = Utils.findRequiredViewAsType(source, R.id.specName, "field 'specName'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.openTime, "field 'openTime'", TextView.class);
    target.storeAdress = Utils.findRequiredViewAsType(source, R.id.storeAdress, "field 'storeAdress'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.paramPhotos = Utils.findRequiredViewAsType(source, R.id.paramPhotos, "field 'paramPhotos'", ImageView.class);
    target.detailPhotos = Utils.findRequiredViewAsType(source, R.id.detailPhotos, "field 'detailPhotos'", ImageView.class);
    target.rentProcess = Utils.findRequiredViewAsType(source, R.id.rentProcess, "field 'rentProcess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.call_phone_btn, "method 'onViewClicked'");
    view7f0900dc = view;
    // DebouncingOnClickListener ignores taps that follow an accepted one in rapid succession, so a
    // double tap does not open two dialogs or scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons call the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "method 'onViewClicked'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_btn, "method 'onViewClicked'");
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mRootView = null;
    target.mBottomLayout = null;
    target.mTabLayout = null;
    target.mBanner = null;
    target.bannerIndicator = null;
    target.mTab_1 = null;
    target.mTab_2 = null;
    target.mTab_3 = null;
    target.lowestPrice = null;
    target.surplusNum = null;
    target.specName = null;
    target.storeName = null;
    target.openTime = null;
    target.storeAdress = null;
    target.distance = null;
    target.paramPhotos = null;
    target.detailPhotos = null;
    target.rentProcess = null;

    // Listeners are removed before the stored views are dropped.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
