/*
 * Shared base for the app's confirm dialogs. Subclasses pass the message, a confirm label resource
 * and the placement. onCreate inflates one layout and fills it, then puts the window at the bottom
 * at full width or centred around its content. The listener is read only at click time, so it may
 * be set any time before confirm is tapped.
 */
package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvotia.trip.R;

/**
 * Common body of the app's message dialogs: a message with cancel and confirm. Both buttons close
 * the dialog; confirm then calls the listener, if one is set.
 */
public abstract class ConfirmDialog extends Dialog {

    private final CharSequence message;
    private final CharSequence sureText;
    private final boolean bottom;
    private OnClickLisnerter lisnerter;

    protected ConfirmDialog(Context context, int themeResId, CharSequence message, int sureText, boolean bottom) {
        super(context, themeResId);
        this.message = message;
        // sureText is a string resource id, resolved once here.
        this.sureText = context.getText(sureText);
        this.bottom = bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_dialog);
        ((TextView) findViewById(R.id.tvContent)).setText(message);
        TextView tvSure = findViewById(R.id.tvSure);
        tvSure.setText(sureText);
        findViewById(R.id.tvCancle).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // Dismissed before the listener runs, so a listener that opens another dialog finds
            // this one already closing.
            dismiss();
            if (lisnerter != null) {
                lisnerter.onCLick();
            }
        });
        Window window = getWindow();
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = bottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public interface OnClickLisnerter {
        void onCLick();
    }

    public void setOnclickLisnerter(OnClickLisnerter lisnerter) {
        this.lisnerter = lisnerter;
    }
}
