package com.talvotia.trip.view;

import android.content.Context;

import com.talvotia.trip.R;

/**
 * Bottom sheet asking to confirm unbinding a bank card.
 */
public class BottomUnBindDialog extends ConfirmDialog {

    public BottomUnBindDialog(Context context, int themeResId) {
        super(context, themeResId, context.getText(R.string.dialog_unbind_card), R.string.dialog_unbind, true);
    }
}
