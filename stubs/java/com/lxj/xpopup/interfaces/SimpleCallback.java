// Stand-in for XPopup 1.x/2.x (its old no-arg callback API is not served by a registry).
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override public void onCreated() { }
    @Override public void beforeShow() { }
    @Override public void onShow() { }
    @Override public void onDismiss() { }
    @Override public boolean onBackPressed() { return false; }
}
