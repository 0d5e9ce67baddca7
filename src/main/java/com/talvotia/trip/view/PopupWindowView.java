package com.talvotia.trip.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Popup listing an adapter's rows (choosers, shop list); row clicks go through the adapter's own
 * listener. A focusable popup closes on outside touches and Back.
 */
public class PopupWindowView extends PopupWindow {

    public PopupWindowView(Activity activity, RecyclerView.Adapter<?> adapter, int width, int height, boolean focusable) {
        super(width, height);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setFocusable(focusable);
        setOutsideTouchable(focusable);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
