package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Reminds how many rental days are left; confirm goes to renewal.
 */
public class OverdueDialog extends ConfirmDialog {

    public OverdueDialog(Context context, int themeResId, int days) {
        super(context, themeResId, context.getString(R.string.dialog_overdue_days, days), R.string.dialog_renew, false);
    }
}
