package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Tells the user a repair order is in progress; confirm opens it.
 */
public class MaintainOrderDialog extends ConfirmDialog {

    public MaintainOrderDialog(Context context, int themeResId) {
        super(context, themeResId, context.getText(R.string.dialog_maintain_order), R.string.dialog_view_order, false);
    }
}
