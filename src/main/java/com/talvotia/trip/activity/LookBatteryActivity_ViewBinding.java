/*
 * Finds the views of a LookBatteryActivity by resource id, stores them in its fields, and sends
 * clicks on three views to its onViewClicked method through debouncing listeners. The constructor
 * does all of this wiring at once. unbind undoes it by clearing the activity's fields and
 * detaching the three listeners. It may run only once per binding, since a second call throws
 * IllegalStateException.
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

public class LookBatteryActivity_ViewBinding implements Unbinder {
  private LookBatteryActivity target;

  /**
   * The three view fields keep the clickable views so that unbind can still reach them and remove
   * their listeners.
   */
  private View view7f0902ca;

  private View view7f090364;

  private View view7f090367;

  public LookBatteryActivity_ViewBinding(LookBatteryActivity target) {
    // The single-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public LookBatteryActivity_ViewBinding(final LookBatteryActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvBatteryName = Utils.findRequiredViewAsType(source, R.id.tvBatteryName, "field 'tvBatteryName'", TextView.class);
    target.tvBatteryDis = Utils.findRequiredViewAsType(source, R.id.tvBatteryDis, "field 'tvBatteryDis'", TextView.class);
    target.tvBatteryNum = Utils.findRequiredViewAsType(source, R.id.tvBatteryNum, "field 'tvBatteryNum'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // All three clickable views forward to the same onViewClicked, which receives the clicked view
    // itself and can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onViewClicked'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldh, "method 'onViewClicked'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llxz, "method 'onViewClicked'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LookBatteryActivity target = this.target;
    // Clearing target straight away marks the binding as used, so a second unbind finds null here
    // and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.mapView = null;
    target.tvBatteryName = null;
    target.tvBatteryDis = null;
    target.tvBatteryNum = null;
    target.tvLocation = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
  }
}
