/*
 * Connects EmergencyReliefActivity3's annotated fields to views in its layout and routes clicks on
 * tvSure to onViewClicked. The constructor looks up each view by id under source and fails if one
 * is missing or of the wrong type. It keeps the tvSure view so unbind can detach its listener.
 * unbind clears every field and that listener, and it may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.CountDownView;

public class EmergencyReliefActivity3_ViewBinding implements Unbinder {
    private EmergencyReliefActivity3 target;

    /**
     * Holds the tvSure view so unbind can still remove its listener after the fields are cleared.
     */
    private View view2131297923;

    public EmergencyReliefActivity3_ViewBinding(EmergencyReliefActivity3 target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    public EmergencyReliefActivity3_ViewBinding(final EmergencyReliefActivity3 target, View source) {
        this.target = target;

        View view;
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvBatteryNum, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountDownView.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        view2131297923 = view;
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
        EmergencyReliefActivity3 target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvSecond = null;
        target.tvNum = null;
        target.tvTime = null;
        target.tvToolbarTitle = null;
        target.countdownview = null;
        target.tvSure = null;

        view2131297923.setOnClickListener(null);
        view2131297923 = null;
    }
}
