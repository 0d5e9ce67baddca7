/*
 * Connects ScreenResultDetailsActivity's annotated fields and its navigation click handler to
 * views in the inflated layout. The constructor looks up each required view by ID. unbind later
 * nulls the same fields, detaches the click listener and then lets the base class release its own
 * bindings. unbind may run once only; a second call throws.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;
import com.talvotia.trip.view.convenientbanner.ConvenientBanner;

public class ScreenResultDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private ScreenResultDetailsActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View navigationClickView;

    public ScreenResultDetailsActivity_ViewBinding(ScreenResultDetailsActivity target) {
        // With no source view given, views are searched from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenResultDetailsActivity_ViewBinding(final ScreenResultDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the ID is missing or the
        // view has the wrong type, so layout edits must keep these IDs and view classes.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.Banner, "field 'mBanner'", ConvenientBanner.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.navigation, "field 'mNavigation' and method 'onViewClicked'");
        target.mNavigation = view;
        navigationClickView = view;
        // The navigation view both fills mNavigation and forwards clicks to onViewClicked. The
        // debouncing listener ignores rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
        target.mBatteryLayout = Utils.findRequiredView(source, R.id.battery_layout, "field 'mBatteryLayout'");
        target.mUeSn = Utils.findRequiredViewAsType(source, R.id.ueSn, "field 'mUeSn'", TextView.class);
        target.mModel = Utils.findRequiredViewAsType(source, R.id.model, "field 'mModel'", TextView.class);
        target.mAvailableNumber = Utils.findRequiredViewAsType(source, R.id.available_number, "field 'mAvailableNumber'", TextView.class);
        target.mNotAvailableNumber = Utils.findRequiredViewAsType(source, R.id.not_available_number, "field 'mNotAvailableNumber'", TextView.class);
        target.mVehicleLayout = Utils.findRequiredView(source, R.id.vehicle_layout, "field 'mVehicleLayout'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScreenResultDetailsActivity target = this.target;
        // A null target means unbind already ran; the exception stops the bindings from being
        // released twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mName = null;
        target.mNavigation = null;
        target.mAddress = null;
        target.mDistance = null;
        target.mBatteryLayout = null;
        target.mUeSn = null;
        target.mModel = null;
        target.mAvailableNumber = null;
        target.mNotAvailableNumber = null;
        target.mVehicleLayout = null;
        target.mRecyclerView = null;

        // Removing the listener stops the view from calling into the released activity.
        navigationClickView.setOnClickListener(null);
        navigationClickView = null;

        super.unbind();
    }
}
