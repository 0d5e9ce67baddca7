package com.talvotia.trip.view.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner paging events; index is the zero-based page.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState, int index);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
