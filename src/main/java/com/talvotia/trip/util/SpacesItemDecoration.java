/*
 * Adds a fixed pixel gap around each RecyclerView item.
 */
package com.talvotia.trip.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The same gap in pixels on every side of each item. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets of neighbours add up, so adjacent items end up 2 * space apart while outer edges
        // get space.
        outRect.set(space, space, space, space);
    }
}
