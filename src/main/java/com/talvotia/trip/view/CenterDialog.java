package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Asks the rescue requester to confirm the number of the battery handed over.
 */
public class CenterDialog extends ConfirmDialog {

    public CenterDialog(Context context, int themeResId, String batteryNum) {
        super(context, themeResId, context.getString(R.string.dialog_battery_num, batteryNum), R.string.dialog_received, false);
    }
}
