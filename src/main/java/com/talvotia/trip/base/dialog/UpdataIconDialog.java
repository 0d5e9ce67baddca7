/*
 * Shows a bottom popup offering camera and album choices plus a cancel button. Both choices pass
 * the tapped view to the optional listener, which tells them apart by view id; only cancel
 * dismisses the popup.
 */
package com.talvotia.trip.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.talvotia.trip.R;

public class UpdataIconDialog extends BottomPopupView {
    public UpdataIconDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 弹窗的回调监听
     */
    public interface onDialogListener {
        void onDialogClick(View v);
    }

    private onDialogListener mListener;

    public void setListener(onDialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Adapts a plain View.OnClickListener through a method reference, so an existing click handler
     * can be passed directly. Either overload replaces any listener set earlier.
     */
    public void setListener(View.OnClickListener listener) {
        mListener = listener::onClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_camera).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDialogClick(v);
            }
        });

        findViewById(R.id.dialog_album).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDialogClick(v);
            }
        });

        findViewById(R.id.cancel).setOnClickListener(v ->
                dismiss()
        );
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_updata_icon_layout;
    }
}
