package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.talvotia.trip.R;

/** Spinner shown while a request runs; a touch outside does not close it. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
