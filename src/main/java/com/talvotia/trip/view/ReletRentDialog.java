package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * The rental is overdue; confirm goes to renewal instead of scanning.
 */
public class ReletRentDialog extends ConfirmDialog {

    public ReletRentDialog(Context context, int themeResId) {
        super(context, themeResId, context.getText(R.string.dialog_relet), R.string.dialog_renew, false);
    }
}
