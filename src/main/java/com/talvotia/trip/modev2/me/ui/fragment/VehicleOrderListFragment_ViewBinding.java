/*
 * Binds a fragment's list view and pull-to-refresh layout. The constructor finds each required
 * view by id under the given root and stores it on the target. unbind then drops both references
 * and the target.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleOrderListFragment_ViewBinding implements Unbinder {
	private VehicleOrderListFragment target;

	/**
	 * Both lookups run at once here, so the fragment's fields are set before this constructor
	 * returns.
	 */
	public VehicleOrderListFragment_ViewBinding(VehicleOrderListFragment target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		VehicleOrderListFragment target = this.target;
		// After a first unbind the target is already null, so a second call throws; each binding
		// can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}
