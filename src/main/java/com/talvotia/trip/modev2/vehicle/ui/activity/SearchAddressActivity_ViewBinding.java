/*
 * Binds SearchAddressActivity's city label, search box, history section, history list and result
 * list, and routes clicks on the search_address view to onViewClicked. Only that clickable view is
 * kept in a field, so unbind can remove its listener after the five activity fields are cleared.
 * The base binding runs first on bind and last on unbind.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity_ViewBinding;

public class SearchAddressActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private SearchAddressActivity target;

    private View searchAddressView;

    @UiThread
    public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mScreenEt = Utils.findRequiredViewAsType(source, R.id.screen_et, "field 'mScreenEt'", AppCompatEditText.class);
        // The history section is bound as a plain View because the activity only toggles its
        // visibility.
        target.mHistoricalLayout = Utils.findRequiredView(source, R.id.historical_layout, "field 'mHistoricalLayout'");
        target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'mHistoryRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_address, "method 'onViewClicked'");
        searchAddressView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so a burst of taps calls
        // onViewClicked, and with it showAppSet, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchAddressActivity target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCity = null;
        target.mScreenEt = null;
        target.mHistoricalLayout = null;
        target.mHistoryRecyclerView = null;
        target.mRecyclerView = null;

        searchAddressView.setOnClickListener(null);
        searchAddressView = null;

        super.unbind();
    }
}
