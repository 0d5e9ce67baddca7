/*
 * Binds AboutusActivity's views in the Butter Knife style. The constructor finds each required
 * view by id and stores it in the activity's fields, then attaches debounced click listeners to
 * the deal and platform views that forward to target.onClick. It keeps those two views so unbind
 * can detach their listeners and clear every field. unbind works once; a second call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class AboutusActivity_ViewBinding implements Unbinder {
    private AboutusActivity target;

    private View viewDeal;

    private View viewPlatform;

    /**
     * Uses the window's decor view as the search root, so lookups succeed only after the
     * activity's layout has been set.
     */
    public AboutusActivity_ViewBinding(AboutusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException, quoting the field or method text, when
     * the id is absent or has the wrong view type.
     */
    public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.rl_common_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rl_common_toolbar'", RelativeLayout.class);
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deal_view, "method 'onClick'");
        viewDeal = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, which guards against double taps. Both views forward to the same activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_view, "method 'onClick'");
        viewPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes a repeated unbind fail fast. Clearing the fields and listeners
        // drops references from the views back to the activity.
        AboutusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.tvVersion = null;
        target.rl_common_toolbar = null;
        target.ivToolbarLeft = null;
        target.mTvToolbarTitle = null;

        viewDeal.setOnClickListener(null);
        viewDeal = null;
        viewPlatform.setOnClickListener(null);
        viewPlatform = null;
    }
}
