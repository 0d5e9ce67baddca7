package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Asks to confirm cancelling a rescue request.
 */
public class CancleDialog extends ConfirmDialog {

    public CancleDialog(Context context, int themeResId) {
        super(context, themeResId, context.getText(R.string.dialog_cancel_rescue), R.string.confirm, false);
    }
}
