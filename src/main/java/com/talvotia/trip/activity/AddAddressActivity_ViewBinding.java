/*
 * Wires AddAddressActivity to its layout: it fills each view field by id and routes clicks on the
 * place, street and submit views to the activity's onClick. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeats. unbind reverses the wiring by nulling the
 * fields and detaching the click listeners, and it may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

/**
 * Construct after the activity's content view is set, since every lookup here is required.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and uses that to detect a second call.
     */
    private AddAddressActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these three views.
     */
    private View view7f0906ea;
    private View view7f0906f6;
    private View view7f0900ce;

    /**
     * Uses the window's decor view as the root to search for views.
     */
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a RelativeLayout; the quoted text names
        // the field in that error.
        target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'titleView'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ClearEditText.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearEditText.class);
        // Looked up as a plain View first because it is both stored in a field and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'onClick'");
        target.tvPlace = Utils.castView(view, R.id.tv_place, "field 'tvPlace'", TextView.class);
        view7f0906ea = view;
        // Repeated taps in quick succession reach onClick once rather than starting MapActivity
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onClick'");
        target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
        view7f0906f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFinalAddress = Utils.findRequiredViewAsType(source, R.id.tv_finalAddress, "field 'tvFinalAddress'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second call throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlCommonToolbar = null;
        target.titleView = null;
        target.tvName = null;
        target.textView = null;
        target.tvPhone = null;
        target.tvPlace = null;
        target.tvStreet = null;
        target.tvFinalAddress = null;
        target.btnSubmit = null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the anonymous listeners.
        view7f0906ea.setOnClickListener(null);
        view7f0906ea = null;
        view7f0906f6.setOnClickListener(null);
        view7f0906f6 = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
