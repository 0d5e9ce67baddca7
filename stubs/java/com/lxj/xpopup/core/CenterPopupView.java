// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context); }
}
