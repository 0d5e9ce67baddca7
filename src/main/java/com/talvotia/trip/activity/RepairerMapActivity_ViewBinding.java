/*
 * Assigns RepairerMapActivity's title text view and map view from a root view, by default the
 * window's decor view. unbind nulls both fields and throws if called a second time. No click
 * listeners are bound for this activity.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;

public class RepairerMapActivity_ViewBinding implements Unbinder {
  private RepairerMapActivity target;

  public RepairerMapActivity_ViewBinding(RepairerMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairerMapActivity_ViewBinding(RepairerMapActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Only the view is found here; the map's lifecycle calls such as onCreate stay with the
    // activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    RepairerMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mapView = null;
  }
}
