/*
 * Looks up the views of an EmergencyPeopleActivity layout by id, stores them in the activity's
 * fields, and sends clicks on three views to the activity's onViewClicked. The constructor binds
 * everything in one pass. unbind reverses it by nulling the fields and detaching the listeners it
 * attached, and it may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;

public class EmergencyPeopleActivity_ViewBinding implements Unbinder {
  private EmergencyPeopleActivity target;

  /**
   * Kept only so unbind can detach the click listener later; ivRelocationMView, tvTakeBatteryView
   * and lldhView are the three views that get one.
   */
  private View ivRelocationMView;

  private View tvTakeBatteryView;

  private View lldhView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity
   * layout.
   */
  public EmergencyPeopleActivity_ViewBinding(EmergencyPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyPeopleActivity_ViewBinding(final EmergencyPeopleActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has a different type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivRelocationM, "field 'ivRelocationM' and method 'onViewClicked'");
    target.ivRelocationM = Utils.castView(view, R.id.ivRelocationM, "field 'ivRelocationM'", ImageView.class);
    ivRelocationMView = view;
    // All three listeners forward to the same onViewClicked, which must tell the views apart by
    // id. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNUm = Utils.findRequiredViewAsType(source, R.id.tvNUm, "field 'tvNUm'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTakeBattery, "field 'tvTakeBattery' and method 'onViewClicked'");
    target.tvTakeBattery = Utils.castView(view, R.id.tvTakeBattery, "field 'tvTakeBattery'", TextView.class);
    tvTakeBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lldh has a click handler but no field in the activity, so the view is held only here.
    view = Utils.findRequiredView(source, R.id.lldh, "method 'onViewClicked'");
    lldhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyPeopleActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarLeft = null;
    target.mapView = null;
    target.ivRelocationM = null;
    target.tvNUm = null;
    target.tvAddress = null;
    target.tvCode = null;
    target.tvTakeBattery = null;

    // Removing the listeners drops the views' references to the anonymous classes that point back
    // at the activity.
    ivRelocationMView.setOnClickListener(null);
    ivRelocationMView = null;
    tvTakeBatteryView.setOnClickListener(null);
    tvTakeBatteryView = null;
    lldhView.setOnClickListener(null);
    lldhView = null;
  }
}
