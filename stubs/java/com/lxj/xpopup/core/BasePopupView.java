// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A full-screen dimmed layer over the activity content holding the inflated getImplLayoutId().
 */
public abstract class BasePopupView extends FrameLayout {
    private XPopupCallback callback;
    private boolean dismissOnTouchOutside = true, dismissOnBackPressed = true, created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> { if (dismissOnTouchOutside) dismiss(); });
    }

    public void setup(XPopupCallback callback, boolean touchOutside, boolean backPressed) {
        this.callback = callback;
        dismissOnTouchOutside = touchOutside;
        dismissOnBackPressed = backPressed;
    }

    protected abstract int getImplLayoutId();

    /** Gravity of the content inside the layer. */
    protected int getContentGravity() { return android.view.Gravity.CENTER; }

    protected void onCreate() { }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, new LayoutParams(lp.width, lp.height, getContentGravity()));
            created = true;
            onCreate();
            if (callback != null) callback.onCreated();
        }
        if (callback != null) callback.beforeShow();
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        ((ViewGroup) ((Activity) c).findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        // The layer is added and onShow fires at once, with no animation, unlike XPopup, which
        // calls onShow only when its show animation ends.
        if (callback != null) callback.onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        // The view is removed and onDismiss fires at once, unlike XPopup, which first plays a
        // dismiss animation.
        if (callback != null) callback.onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if ((callback == null || !callback.onBackPressed()) && dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
