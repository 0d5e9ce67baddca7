/*
 * Looks up the views of an EmergencyPeopleHaveActivity layout by id, writes them into its fields,
 * and sends clicks on the relocate button and lldh to its onViewClicked. The constructor binds
 * everything at once. unbind reverses this a single time by nulling the fields and detaching both
 * listeners.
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
import com.talvotia.trip.view.CountDownView;

public class EmergencyPeopleHaveActivity_ViewBinding implements Unbinder {
  private EmergencyPeopleHaveActivity target;

  /**
   * Held only so unbind can remove the listener; lldhView below serves the same purpose.
   */
  private View ivRelocationMView;

  private View lldhView;

  /**
   * Searches from the window's decor view, which covers the whole activity layout.
   */
  public EmergencyPeopleHaveActivity_ViewBinding(EmergencyPeopleHaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyPeopleHaveActivity_ViewBinding(final EmergencyPeopleHaveActivity target,
      View source) {
    this.target = target;

    View view;
    // Every view bound to a field must exist with the stated type; the quoted description names it
    // in the error raised otherwise.
    target.tvBatteryNum = Utils.findRequiredViewAsType(source, R.id.tvBatteryNum, "field 'tvBatteryNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountDownView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivRelocationM, "field 'ivRelocationM' and method 'onViewClicked'");
    target.ivRelocationM = Utils.castView(view, R.id.ivRelocationM, "field 'ivRelocationM'", ImageView.class);
    ivRelocationMView = view;
    // Both listeners forward to onViewClicked, which tells the views apart by id. The debouncing
    // base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNUm = Utils.findRequiredViewAsType(source, R.id.tvNUm, "field 'tvNUm'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // lldh gets only a click handler and no field, so the view is held just here.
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
    EmergencyPeopleHaveActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatteryNum = null;
    target.tvTime = null;
    target.countdownview = null;
    target.tvToolbarTitle = null;
    target.ivToolbarLeft = null;
    target.mapView = null;
    target.ivRelocationM = null;
    target.tvNUm = null;
    target.tvAddress = null;

    // Clearing the listeners drops the views' references back to the activity.
    ivRelocationMView.setOnClickListener(null);
    ivRelocationMView = null;
    lldhView.setOnClickListener(null);
    lldhView = null;
  }
}
