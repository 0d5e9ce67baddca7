/*
 * Shows a centered confirm/cancel dialog: onCreate inflates the layout, lets ButterKnife wire both
 * buttons to onViewClicked, then sizes the window. Cancel only dismisses, while confirm dismisses
 * first and then runs the callback registered through setOnclickLisnerter.
 */
package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.trip.R;

public class BatteryDialog extends Dialog {

    private Context context;

    public BatteryDialog(Context context, int themeResId) {
        
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_battery_dialog);
        // Has to come after setContentView, because binding looks the button ids up in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Wrap-content width with center gravity keeps the dialog only as wide as its content.
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);

    }


    @OnClick({R.id.tvCancle, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                dismiss();
                break;
            case R.id.tvSure:
                dismiss();
                // Called without a null check, so setOnclickLisnerter must be called before
                // confirm is tapped.
                lisnerter.onCLick();
                break;
        }
    }

    private OnClickLisnerter lisnerter;
    public interface OnClickLisnerter {
        void onCLick();
    }
    public void setOnclickLisnerter(OnClickLisnerter lisnerter) {
        this.lisnerter = lisnerter;
    }
}
