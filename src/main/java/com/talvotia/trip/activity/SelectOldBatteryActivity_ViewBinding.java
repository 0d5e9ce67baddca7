/*
 * Binds the toolbar title and recycler view of SelectOldBatteryActivity by id, throwing if either
 * is missing or has the wrong type. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class SelectOldBatteryActivity_ViewBinding implements Unbinder {

    public SelectOldBatteryActivity_ViewBinding(SelectOldBatteryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    private SelectOldBatteryActivity target;


    public SelectOldBatteryActivity_ViewBinding(final SelectOldBatteryActivity target, View source) {
        this.target = target;

        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectOldBatteryActivity target = this.target;
        // target is null after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvToolbarTitle = null;
        target.recyclerView = null;
    }
}
