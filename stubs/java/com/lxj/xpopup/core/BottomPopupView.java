// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override protected int getContentGravity() { return Gravity.BOTTOM; }
}
