package com.talvotia.trip.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend-code countdown on a TextView: while running it is disabled and shows the seconds left
 * ("59s") in the ticking colour; at the end it is enabled again with the finish text and colour.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final int tickColor;
    private final int finishColor;
    private final String finishText;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView,
                            String tickColor, String finishColor, String finishText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.tickColor = Color.parseColor(tickColor);
        this.finishColor = Color.parseColor(finishColor);
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setTextColor(tickColor);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(finishColor);
        textView.setText(finishText);
    }
}
