// Stand-in for the 7moor customer-service SDK (not served by a Maven registry; a vendor chat service).
package com.m7.imkfsdk;

import com.moor.imkf.IMChatManager;
import com.moor.imkf.listener.InitListener;
import com.moor.imkf.utils.YKFUtils;

/** initSdkChat reports to the init listener: success once YKFUtils.init ran and an access id is given. */
public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private String leftText;

    public static KfStartHelper getInstance() { return INSTANCE; }

    public void initSdkChat(String accessId, String userName, String userId) {
        InitListener l = IMChatManager.getInstance().getInitListener();
        if (l == null) return;
        l.oninitStart();
        if (YKFUtils.getContext() != null && accessId != null && !accessId.isEmpty()) l.oninitSuccess();
        else l.onInitFailed(-1);
    }

    /** Text of the chat screen's back button. */
    public void setChatActivityLeftText(String text) { leftText = text; }
}
