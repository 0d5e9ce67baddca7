/*
 * Connects IndexFragment2's annotated view fields and its click handler to the inflated layout.
 * The constructor looks up each id in the source view and casts it to the field's type. It keeps
 * every view that gets a click listener so unbind can detach it later. All four listeners forward
 * to target.onClick through DebouncingOnClickListener. unbind clears the fragment's view fields
 * and the listeners, and it may run only once, after the constructor.
 */
package com.talvotia.trip.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class IndexFragment2_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is how a repeated unbind is detected.
     */
    private IndexFragment2 target;
    /**
     * The four click views are kept only so unbind can remove their listeners.
     */
    private View sortByDistanceClickView;
    private View sortByStarClickView;
    private View sortByPriceClickView;
    private View myAddressClickView;

    public IndexFragment2_ViewBinding(IndexFragment2 target, View source) {
        this.target = target;

        // Fails with the quoted field description if the id is missing or the view is not of the
        // requested type.
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        target.flTitleHeight = Utils.findRequiredViewAsType(source, R.id.flTitleHeight, "field 'flTitleHeight'", FrameLayout.class);
        target.rl_common_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rl_common_toolbar'", RelativeLayout.class);
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.myLocationText = Utils.findRequiredViewAsType(source, R.id.my_location_text, "field 'myLocationText'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The same view both fills the sortByDistance field and receives the click listener, so
        // the lookup happens only once.
        view = Utils.findRequiredView(source, R.id.sort_by_distance, "field 'sortByDistance' and method 'onClick'");
        target.sortByDistance = Utils.castView(view, R.id.sort_by_distance, "field 'sortByDistance'", TextView.class);
        sortByDistanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_by_star, "field 'sortByStar' and method 'onClick'");
        target.sortByStar = Utils.castView(view, R.id.sort_by_star, "field 'sortByStar'", TextView.class);
        sortByStarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onClick'");
        target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
        sortByPriceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // my_address_view has no field in the fragment and is only given a listener that routes to
        // onClick.
        view = Utils.findRequiredView(source, R.id.my_address_view, "method 'onClick'");
        myAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment2 target = this.target;
        // A second call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlEmpty = null;
        target.flTitleHeight = null;
        target.rl_common_toolbar = null;
        target.ivToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.myLocationText = null;
        target.searchEt = null;
        target.recyclerView = null;
        target.sortByDistance = null;
        target.sortByStar = null;
        target.sortByPrice = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        sortByDistanceClickView.setOnClickListener(null);
        sortByDistanceClickView = null;
        sortByStarClickView.setOnClickListener(null);
        sortByStarClickView = null;
        sortByPriceClickView.setOnClickListener(null);
        sortByPriceClickView = null;
        myAddressClickView.setOnClickListener(null);
        myAddressClickView = null;
    }
}
