/*
 * Shows a centered popup with a message, an optional title and one of two button groups, and
 * reports confirm taps to a caller-supplied listener. The constructors store the texts and the
 * isCancel flag. onCreate copies them into the views of the layout named by getImplLayoutId, picks
 * the visible group and wires all three buttons to one shared click handler. That handler reads
 * mListener when a tap happens, so the listener must be set before the user can press btn or
 * Confirm.
 */
package com.talvotia.trip.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.trip.R;
import com.talvotia.trip.util.StringUtils;

public class MessageCenterDialog extends CenterPopupView {
    private String message;
    /**
     * True shows the yes_cancel group and hides no_cancel; false does the reverse.
     */
    private boolean isCancel;
    private String title;

    public MessageCenterDialog(@NonNull Context context) {
        super(context);
    }

    public MessageCenterDialog(@NonNull Context context, String message, boolean isCancel) {
        super(context);
        this.message = message;
        this.isCancel = isCancel;
    }

    public MessageCenterDialog(@NonNull Context context, String title, String message, boolean isCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.isCancel = isCancel;
    }

    /**
     * 弹窗的回调监听
     */
    public interface onDialogListener {
        void onDialogClick(View v);
    }

    public onDialogListener mListener;

    public void setListener(onDialogListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = (TextView) findViewById(R.id.title);
        TextView text = (TextView) findViewById(R.id.text);
        View noCancel = findViewById(R.id.no_cancel);
        View yesCancel = findViewById(R.id.yes_cancel);

        text.setText(message);

        // A title-less dialog hides the title view and clears its text, for example one built with
        // the two-argument constructor, which leaves title null.
        if (StringUtils.isEmptys(this.title)) {
            title.setVisibility(GONE);
            title.setText("");
        } else {
            title.setText(this.title);
            title.setVisibility(VISIBLE);
        }

        if (isCancel) {
            noCancel.setVisibility(GONE);
            yesCancel.setVisibility(VISIBLE);
        } else {
            noCancel.setVisibility(VISIBLE);
            yesCancel.setVisibility(GONE);
        }

        findViewById(R.id.btn).setOnClickListener(mOnClickListener);
        findViewById(R.id.cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.Confirm).setOnClickListener(mOnClickListener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message_center;
    }

    /**
     * btn and Confirm only notify the listener and leave closing the dialog to it; cancel is the
     * only button that dismisses here.
     */
    private OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.btn:
            case R.id.Confirm:
                mListener.onDialogClick(view);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    };
}
