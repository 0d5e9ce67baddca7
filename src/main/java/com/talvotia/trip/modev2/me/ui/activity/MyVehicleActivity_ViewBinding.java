/*
 * Binds MyVehicleActivity's annotated fields and clicks against a root view. Each view is looked
 * up with ButterKnife's Utils, which throws when a required view is missing or of the wrong type.
 * The seven clickable views get a debouncing listener that forwards to onViewClicked. Those views
 * are also kept in this binder's own fields, so unbind can detach their listeners after clearing
 * the activity's fields; unbind may run only once.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.talvotia.trip.view.rangeseekbar.RangeSeekBar;

public class MyVehicleActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private MyVehicleActivity target;

  /**
   * Each view field here holds a click-wired view only so that unbind can remove its listener. The
   * finish and renew views have no activity field, so these are their only references.
   */
  private View view2131296581;

  private View view2131297257;

  private View view2131297560;

  private View view2131296620;

  private View view2131296433;

  private View view2131296759;

  private View view2131297416;

  @UiThread
  public MyVehicleActivity_ViewBinding(MyVehicleActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVehicleActivity_ViewBinding(final MyVehicleActivity target, View source) {
    // The base binder binds its own views before this class binds the rest.
    super(target, source);

    this.target = target;

    View view;
    target.mBatteryLayout = Utils.findRequiredView(source, R.id.battery_layout, "field 'mBatteryLayout'");
    target.mEndurance = Utils.findRequiredViewAsType(source, R.id.endurance, "field 'mEndurance'", TextView.class);
    target.mElectricity = Utils.findRequiredView(source, R.id.electricity, "field 'mElectricity'");
    target.mBatteryRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.Battery_RangeSeekBar, "field 'mBatteryRangeSeekBar'", RangeSeekBar.class);
    target.mBatteryNumber = Utils.findRequiredViewAsType(source, R.id.battery_number, "field 'mBatteryNumber'", TextView.class);
    // For each clickable view, lookup, field assignment, saved reference and listener happen
    // together; the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.close_lock_btn, "field 'mCloseLockBtn' and method 'onViewClicked'");
    target.mCloseLockBtn = view;
    view2131296581 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, then
    // passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_lock_btn, "field 'mOpenLockBtn' and method 'onViewClicked'");
    target.mOpenLockBtn = view;
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_vehicle_btn, "field 'mSeekVehicleBtn' and method 'onViewClicked'");
    target.mSeekVehicleBtn = view;
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSurplusDaysName = Utils.findRequiredViewAsType(source, R.id.surplusDays_name, "field 'mSurplusDaysName'", TextView.class);
    target.mDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'mDays'", TextView.class);
    target.mMileage = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentLayout, "field 'mCurrentLayout' and method 'onViewClicked'");
    target.mCurrentLayout = view;
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrentAddress = Utils.findRequiredViewAsType(source, R.id.currentAddress, "field 'mCurrentAddress'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.carUeSn = Utils.findRequiredViewAsType(source, R.id.carUeSn, "field 'carUeSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.batteryUeSn, "field 'batteryUeSn' and method 'onViewClicked'");
    // Looked up as a plain View for the listener, then cast to TextView for the field; castView
    // throws if the layout uses another type.
    target.batteryUeSn = Utils.castView(view, R.id.batteryUeSn, "field 'batteryUeSn'", TextView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBatteryUeSnImg = Utils.findRequiredViewAsType(source, R.id.batteryUeSn_img, "field 'mBatteryUeSnImg'", ImageView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    // Only a click target: the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.finish_car_btn, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_car_btn, "method 'onViewClicked'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVehicleActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity holds no views after unbind.
    target.mBatteryLayout = null;
    target.mEndurance = null;
    target.mElectricity = null;
    target.mBatteryRangeSeekBar = null;
    target.mBatteryNumber = null;
    target.mCloseLockBtn = null;
    target.mOpenLockBtn = null;
    target.mSeekVehicleBtn = null;
    target.mSurplusDaysName = null;
    target.mDays = null;
    target.mMileage = null;
    target.mCurrentLayout = null;
    target.mCurrentAddress = null;
    target.mMapView = null;
    target.carUeSn = null;
    target.batteryUeSn = null;
    target.mBatteryUeSnImg = null;
    target.endTime = null;

    // Listeners are detached so the views no longer call into the activity.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
