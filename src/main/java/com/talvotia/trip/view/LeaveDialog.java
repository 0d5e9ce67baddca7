package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Asks to confirm ending the rental pause (leave).
 */
public class LeaveDialog extends ConfirmDialog {

    public LeaveDialog(Context context, int themeResId) {
        super(context, themeResId, context.getText(R.string.dialog_cancel_leave), R.string.confirm, false);
    }
}
