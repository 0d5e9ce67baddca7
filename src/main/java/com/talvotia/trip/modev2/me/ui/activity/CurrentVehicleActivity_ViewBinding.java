/*
 * Connects CurrentVehicleActivity's annotated view fields and its navigation click handler to
 * views in the given source, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as the source. Clicks go through a DebouncingOnClickListener, which drops
 * rapid repeat clicks before onViewClicked runs.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class CurrentVehicleActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private CurrentVehicleActivity target;

  /**
   * Holds the navigation view so unbind can detach its click listener.
   */
  private View view7f0903c5;

  public CurrentVehicleActivity_ViewBinding(CurrentVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentVehicleActivity_ViewBinding(final CurrentVehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails binding here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mSpecName = Utils.findRequiredViewAsType(source, R.id.specName, "field 'mSpecName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'mUpdateTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view7f0903c5 = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClicked'");
    view7f0903c5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentVehicleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mMapView = null;
    target.mImg = null;
    target.mSpecName = null;
    target.mDistance = null;
    target.mUpdateTime = null;
    target.mAddress = null;

    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;

    super.unbind();
  }
}
