/*
 * Connects MeActivity's layout to its three view fields and its onClick handler. The constructor
 * finds each required view by id and casts the toolbar title, phone text and head image into the
 * target's fields. It gives the phone text and the five menu rows a debouncing listener that
 * forwards to target.onClick. unbind clears those fields and listeners once and throws if it is
 * called again.
 */
package com.talvotia.trip.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.CircleImageView;

public class MeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    public MeActivity target;

    /**
     * These six views are kept only for unbind; of them, only phoneTextviewView also backs a field
     * in the target.
     */
    public View phoneTextviewView;
    public View myRentView;
    public View myWalletView;
    public View helpCenterView;
    public View myShareView;
    public View settingsView;

    @UiThread
    public MeActivity_ViewBinding(MeActivity target) {
        // Without an explicit root, the window's decor view is searched, which holds the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeActivity_ViewBinding(final MeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        // phone_textview is both a field and a click source, so it is looked up once, cast into
        // the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.phone_textview, "field 'phoneTextview' and method 'onClick'");
        target.phoneTextview = Utils.castView(view, R.id.phone_textview, "field 'phoneTextview'", TextView.class);
        phoneTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // headImg has no click handler and is bound only as a field.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
        // The menu rows are not fields; their listeners just pass the view to target.onClick,
        // which switches on its id.
        view = Utils.findRequiredView(source, R.id.my_rent_view, "method 'onClick'");
        myRentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet_view, "method 'onClick'");
        myWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_center_view, "method 'onClick'");
        helpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_share_view, "method 'onClick'");
        myShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_view, "method 'onClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeActivity target = this.target;
        // A second unbind throws here instead of running again on cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvToolbarTitle = null;
        target.phoneTextview = null;
        target.headImg = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the old target.
        phoneTextviewView.setOnClickListener(null);
        phoneTextviewView = null;
        myRentView.setOnClickListener(null);
        myRentView = null;
        myWalletView.setOnClickListener(null);
        myWalletView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
        myShareView.setOnClickListener(null);
        myShareView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
