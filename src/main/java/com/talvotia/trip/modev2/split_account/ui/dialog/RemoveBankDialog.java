/*
 * Confirmation popup whose confirm button hands control to the listener set by the caller.
 */
package com.talvotia.trip.modev2.split_account.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.trip.R;

/**
 * Asks to confirm unbinding a bank card; cancel closes it, confirm calls the listener.
 */
public class RemoveBankDialog extends CenterPopupView {

    public interface onDialogListener {
        void onConfirm();
    }

    private onDialogListener mListener;

    public RemoveBankDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(onDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_removebank_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the popup itself; the listener must do that if needed. With no
        // listener the tap does nothing. The listener is read at tap time, so setListener may be
        // called after the popup is shown.
        findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mListener != null) mListener.onConfirm();
        });
    }
}
