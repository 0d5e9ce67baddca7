// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private XPopupCallback callback;
        private boolean dismissOnTouchOutside = true, dismissOnBackPressed = true;

        public Builder(Context context) { }
        /** Anchor view; the popups used here are centred or bottom-aligned, so it is not used. */
        public Builder atView(View view) { return this; }
        public Builder setPopupCallback(XPopupCallback callback) { this.callback = callback; return this; }
        public Builder dismissOnTouchOutside(Boolean b) { dismissOnTouchOutside = b; return this; }
        public Builder dismissOnBackPressed(Boolean b) { dismissOnBackPressed = b; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setup(callback, dismissOnTouchOutside, dismissOnBackPressed);
            return popup;
        }
    }
}
