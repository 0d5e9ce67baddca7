/*
 * Connects VehicleFragment's three bound fields to views in the given source layout, and routes
 * clicks on the location, scan and search buttons to onViewClicked through debouncing listeners.
 * The button views are kept so unbind can remove their listeners. unbind then clears the fields
 * and throws if it is called a second time.
 */
package com.talvotia.trip.modev2.vehicle.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  private View view7f09036f;

  private View view7f0904fd;

  private View view7f09050d;

  public VehicleFragment_ViewBinding(final VehicleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.mCurrentLocationTv = Utils.findRequiredViewAsType(source, R.id.current_location_tv, "field 'mCurrentLocationTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    view7f09036f = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onViewClicked'");
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentLocationTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the click callbacks' references to the fragment along with the
    // stored views.
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
  }
}
