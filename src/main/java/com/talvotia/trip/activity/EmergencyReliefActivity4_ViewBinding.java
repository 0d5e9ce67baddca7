/*
 * Connects EmergencyReliefActivity4's annotated fields to views in its layout and routes clicks on
 * tvReturn to onViewClicked. tvReturn gets no field; only its view is kept, so unbind can remove
 * the listener. unbind clears the four fields and that listener, and it throws on a second call.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.CountDownView;

public class EmergencyReliefActivity4_ViewBinding implements Unbinder {
    private EmergencyReliefActivity4 target;

    /**
     * The tvReturn view, held only so unbind can detach its click listener.
     */
    private View view2131297909;

    public EmergencyReliefActivity4_ViewBinding(EmergencyReliefActivity4 target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmergencyReliefActivity4_ViewBinding(final EmergencyReliefActivity4 target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountDownView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvBatteryNum = Utils.findRequiredViewAsType(source, R.id.tvBatteryNum, "field 'tvBatteryNum'", TextView.class);
        // The lookup is required even without a field, so a missing tvReturn fails binding here.
        view = Utils.findRequiredView(source, R.id.tvReturn, "method 'onViewClicked'");
        view2131297909 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EmergencyReliefActivity4 target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvToolbarTitle = null;
        target.countdownview = null;
        target.tvTime = null;
        target.tvBatteryNum = null;

        view2131297909.setOnClickListener(null);
        view2131297909 = null;
    }
}
