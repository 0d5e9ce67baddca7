/*
 * Connects EmergencyReliefActivity1 to its layout. The constructor looks up five views by id,
 * stores them in the activity's fields, and attaches debounced click listeners to tvStart and
 * ll_location. Both listeners call onViewClicked with the clicked view. unbind clears the fields
 * and listeners, and a second call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvotia.trip.R;

public class EmergencyReliefActivity1_ViewBinding implements Unbinder {
  private EmergencyReliefActivity1 target;

  /**
   * Held only so unbind can detach the listener; view2133 does the same for ll_location.
   */
  private View view1dfb;

  private View view2133;

  public EmergencyReliefActivity1_ViewBinding(EmergencyReliefActivity1 target) {
    // The window's decor view is used as the root, so each id is searched in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyReliefActivity1_ViewBinding(final EmergencyReliefActivity1 target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once, and the message names the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    view1dfb = view;
    // The debouncing drops a near-simultaneous second tap instead of starting a second geocode and
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNume = Utils.findRequiredViewAsType(source, R.id.etNume, "field 'etNume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    view2133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyReliefActivity1 target = this.target;
    // target is cleared on the first call, so this guard makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvToolbarTitle = null;
    target.tvAddress = null;
    target.tvStart = null;
    target.etNume = null;

    view1dfb.setOnClickListener(null);
    view1dfb = null;
    view2133.setOnClickListener(null);
    view2133 = null;
  }
}
