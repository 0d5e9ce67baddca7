// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();
    void beforeShow();
    void onShow();
    void onDismiss();
    boolean onBackPressed();
}
