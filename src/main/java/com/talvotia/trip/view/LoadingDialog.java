package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
<<<<<<< HEAD
import android.os.Bundle;
import android.widget.ProgressBar;

import com.talvotia.trip.R;

/**
 * Spinner shown while a request runs; touches outside do not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
=======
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
>>>>>>> h-base
    }
}
