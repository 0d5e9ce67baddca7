/*
 * Binds ScreenResultActivity's search box, clear icon, header label and both result lists from the
 * given view tree. Clicks on the clear icon and the finish control go to onViewClicked through
 * Butterknife's DebouncingOnClickListener. The constructor fills the fields after the base binding
 * has run, and unbind nulls them, removes both click listeners and then lets the base class
 * finish.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class ScreenResultActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private ScreenResultActivity target;

    private View screenClearView;
    private View finishView;

    public ScreenResultActivity_ViewBinding(ScreenResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScreenResultActivity_ViewBinding(ScreenResultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mScreenEt = Utils.findRequiredViewAsType(source, R.id.screen_et, "field 'mScreenEt'", AppCompatEditText.class);
        // The clear icon is looked up once and serves both as the mScreenClear field and as a
        // click source. A missing view therefore fails with a message naming both uses.
        View view = Utils.findRequiredView(source, R.id.screen_clear, "field 'mScreenClear' and method 'onViewClicked'");
        target.mScreenClear = Utils.castView(view, R.id.screen_clear, "field 'mScreenClear'", ImageView.class);

        screenClearView = view;
        screenClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFooterRecyclerview = Utils.findRequiredViewAsType(source, R.id.footer_recyclerview, "field 'mFooterRecyclerview'", RecyclerView.class);


        // The finish control is only a click source and no activity field stores it, so finishView
        // keeps it for unbind.
        View view2 = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        finishView = view2;
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenResultActivity target = this.target;
        // Unbind may run only once, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreenEt = null;
        target.mScreenClear = null;
        target.topIv = null;
        target.mRecyclerView = null;
        target.mFooterRecyclerview = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        screenClearView.setOnClickListener(null);
        screenClearView = null;

        finishView.setOnClickListener(null);
        finishView = null;

        super.unbind();
    }
}
