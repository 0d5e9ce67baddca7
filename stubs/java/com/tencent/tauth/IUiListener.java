// Stand-in for the Tencent QQ open SDK (not served by a Maven registry; needs the QQ app).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
