/*
 * Assigns the fragment's recycler view, refresh layout and empty view from the inflated layout by
 * their ids; unbind sets them back to null.
 */
package com.talvotia.trip.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairOrderFragment_ViewBinding implements Unbinder {
  private RepairOrderFragment target;

  /**
   * Each lookup throws if its id is missing from source or has the wrong type, so the layout must
   * contain all three views.
   */
  public RepairOrderFragment_ViewBinding(RepairOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    RepairOrderFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSrlFragmentMe = null;
    target.emptyView = null;
  }
}
