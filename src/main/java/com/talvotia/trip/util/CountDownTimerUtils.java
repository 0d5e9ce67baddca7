package com.talvotia.trip.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;

/**
 * Description:计时器
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private View mViewBtn;
    private Context mContext;
    private int isBackground = 0;

    /**
     * @param textView          The TextView
     * @param view              The  btn
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, View view, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mViewBtn = view;
        this.mContext = context;
    }

    /**
     * With isBackground 0 (the default), the timer swaps the button background. Any other value
     * keeps the caller's background.
     */
    public CountDownTimerUtils(TextView textView, View view, long millisInFuture, long countDownInterval, Context context, int isBackground) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mViewBtn = view;
        this.mContext = context;
        this.isBackground = isBackground;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mViewBtn.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows "59s".
        mTextView.setText("重新获取" + millisUntilFinished / 1000 + "s");
        if (isBackground == 0) {
            mTextView.setBackgroundResource(R.drawable.shape_btn_cccccc_fillet4dp);
        }
        //设置内容的样式
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color._FFFFFF)), 0, mTextView.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Clicks are re-enabled only here. Cancelling the timer skips onFinish and leaves the
        // button unclickable.
        mViewBtn.setClickable(true);
        mTextView.setText("获取验证码");
        if (isBackground == 0) {
            mTextView.setBackgroundResource(R.drawable.shape_btn_1dc5e0_fillet4dp);
        }
        mTextView.setTextColor(mContext.getResources().getColor(R.color._FFFFFF));
        // The size is in sp units.
        mTextView.setTextSize(14);
    }
}
