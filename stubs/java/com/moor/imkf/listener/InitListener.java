// Stand-in for the 7moor customer-service SDK (not served by a Maven registry; a vendor chat service).
package com.moor.imkf.listener;

public interface InitListener {
    void oninitStart();
    void oninitSuccess();
    void onInitFailed(int code);
}
