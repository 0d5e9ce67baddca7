package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Cabinet door failed to open; shows the server's progress text. Confirm leaves the screen.
 */
public class NoBatteryDialog extends ConfirmDialog {

    public NoBatteryDialog(Context context, int themeResId, String progress) {
        super(context, themeResId, context.getString(R.string.dialog_open_failed, progress), R.string.confirm, false);
    }
}
