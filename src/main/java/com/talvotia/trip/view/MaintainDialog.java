package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Shows a server message about a repair order.
 */
public class MaintainDialog extends ConfirmDialog {

    public MaintainDialog(Context context, int themeResId, String message) {
        super(context, themeResId, message, R.string.confirm, false);
    }
}
