/*
 * Binds the views of ResuecOpenReturnActivity to its fields by id, and routes taps on the toolbar
 * back icon and the home text to its onViewClicked. The one-argument constructor searches the
 * activity's decor view, and the two-argument one does the lookups, each failing when an id is
 * missing or the view has the wrong type. Only the two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every target field and may run once; a second
 * call throws.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class ResuecOpenReturnActivity_ViewBinding implements Unbinder {
    public ResuecOpenReturnActivity_ViewBinding(ResuecOpenReturnActivity target) {
        // Using the decor view as the root lets the lookups find any id in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    private ResuecOpenReturnActivity target;
    private View ivToolbarLeftView;
    private View tvHomeView;

    public ResuecOpenReturnActivity_ViewBinding(final ResuecOpenReturnActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent; the description string names both the
        // field and the click method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
        target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        ivToolbarLeftView = view;
        // DebouncingOnClickListener filters rapid repeated taps before passing the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvTake = Utils.findRequiredViewAsType(source, R.id.tvTake, "field 'tvTake'", TextView.class);
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
        target.tvTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tvTimeConsuming, "field 'tvTimeConsuming'", TextView.class);
        target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tvOverTime, "field 'tvOverTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
        target.tvResuceState = Utils.findRequiredViewAsType(source, R.id.tvResuceState, "field 'tvResuceState'", TextView.class);
    }

    @Override
    public void unbind() {
        ResuecOpenReturnActivity target = this.target;
        // target is set to null on the first unbind, so a repeat call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.tvTake = null;
        target.tvReturn = null;
        target.tvTimeConsuming = null;
        target.tvOverTime = null;
        target.tvHome = null;
        target.tvComplete = null;
        target.tvSuccess = null;
        target.llContent = null;
        target.llView = null;
        target.tvResuceState = null;

        // Clearing the listeners removes the anonymous listeners that hold the activity, after
        // which the stored views are released.
        ivToolbarLeftView.setOnClickListener(null);
        ivToolbarLeftView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
    }
}
