/*
 * Binds six views of a MapActivity to its fields by resource id and sends clicks on the confirm
 * button to its onClick through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it throws IllegalStateException on a second call.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept only so that unbind can remove the confirm button's listener.
   */
  private View view7f090154;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from the source view, construction fails instead
   * of leaving a field null.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.rl_common_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rl_common_toolbar'", RelativeLayout.class);
    target.ivToolbarleft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarleft'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.addressLatitude = Utils.findRequiredViewAsType(source, R.id.address_latitude, "field 'addressLatitude'", TextView.class);
    target.addressLongitude = Utils.findRequiredViewAsType(source, R.id.address_longitude, "field 'addressLongitude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes on the clicked view itself, so onClick can check its id.
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A null target means unbind already ran once, so this second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_common_toolbar = null;
    target.ivToolbarleft = null;
    target.mTvToolbarTitle = null;
    target.mapView = null;
    target.addressLatitude = null;
    target.addressLongitude = null;

    view7f090154.setOnClickListener(null);
    view7f090154 = null;
  }
}
