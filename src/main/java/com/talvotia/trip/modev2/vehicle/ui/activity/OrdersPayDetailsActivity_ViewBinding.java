/*
 * Binds OrdersPayDetailsActivity's title text, list and refresh layout to views in the inflated
 * layout, and clears them again on unbind. The base binding handles the parent class's views first
 * on bind, because super runs before the lookups, and last on unbind, because super.unbind runs
 * after these fields are nulled.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersPayDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private OrdersPayDetailsActivity target;

    @UiThread
    public OrdersPayDetailsActivity_ViewBinding(OrdersPayDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrdersPayDetailsActivity_ViewBinding(OrdersPayDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrdersPayDetailsActivity target = this.target;
        // Nulling target first makes a second unbind throw here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
