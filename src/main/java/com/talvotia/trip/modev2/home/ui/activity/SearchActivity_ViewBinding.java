/*
 * Binds SearchActivity's edit field, clear icon and history list to layout views, and routes
 * clicks on the clear, finish and historical-delete views to onViewClicked through debouncing
 * listeners. Each clickable view is kept in a field so that unbind can detach its listener after
 * nulling the activity's fields. A second unbind throws.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private SearchActivity target;

    private View screenClearView;
    private View finishView;
    private View historicalDeleteView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mScreenEt = Utils.findRequiredViewAsType(source, R.id.screen_et, "field 'mScreenEt'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.screen_clear, "field 'mScreenClear' and method 'onViewClicked'");
        // The clear view is looked up once, then cast to ImageView for the field and reused for
        // the click listener.
        target.mScreenClear = Utils.castView(view, R.id.screen_clear, "field 'mScreenClear'", ImageView.class);
        screenClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'mHistoryRecyclerView'", RecyclerView.class);
        // finish and historical_delete only get click handlers; the activity keeps no field for
        // either view.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.historical_delete, "method 'onViewClicked'");
        historicalDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means unbind already ran, so the bindings are not released twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScreenEt = null;
        target.mScreenClear = null;
        target.mHistoryRecyclerView = null;

        // Listeners are removed so these views stop calling into the released activity.
        screenClearView.setOnClickListener(null);
        screenClearView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        historicalDeleteView.setOnClickListener(null);
        historicalDeleteView = null;

        super.unbind();
    }
}
