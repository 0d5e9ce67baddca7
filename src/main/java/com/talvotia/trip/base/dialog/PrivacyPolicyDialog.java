/*
 * Shows a centered consent popup whose layout text holds two links that open web pages in
 * H5Activity, plus cancel and confirm buttons. onCreate rebuilds the text as a SpannableString,
 * colors two fixed character ranges and makes them clickable, then puts the result back into the
 * view. Each button first tells the optional listener which choice was made and then dismisses the
 * popup.
 */
package com.talvotia.trip.base.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.H5Activity;

public class PrivacyPolicyDialog extends CenterPopupView {

    /**
     * 弹窗的回调监听
     */
    public interface onDialogListener {
        void onDialogCancelClick(View v);

        void onDialogConfirmClick(View v);
    }

    public onDialogListener mListener;

    public void setListener(onDialogListener mListener) {
        this.mListener = mListener;
    }

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView text = (TextView) findViewById(R.id.text);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView confirm = (TextView) findViewById(R.id.Confirm);

        SpannableString span = new SpannableString(text.getText());
        // These are fixed offsets into the layout string, with an exclusive end. The range 32 to
        // 38 covers six characters, indices 32 through 37. The layout text must therefore hold at
        // least 45 characters or setSpan throws, and editing that text means moving these offsets.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_Main)), 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                H5Activity.actionStart(getContext(), "http://api.app-provider.example:8081/useragreement.html", "用户协议");
            }
        }, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Starts one character after the first range ends, so index 38 stays unstyled between the
        // two links.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_Main)), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                H5Activity.actionStart(getContext(), "http://api.app-provider.example:8081/privacyagreement.html", "隐私政策");
            }
        }, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // links would only appear colored.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(span);

        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDialogCancelClick(v);
            }
            dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDialogConfirmClick(v);
            }
            dismiss();
        });

    }
}
