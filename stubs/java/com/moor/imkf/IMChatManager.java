// Stand-in for the 7moor customer-service SDK (not served by a Maven registry; a vendor chat service).
package com.moor.imkf;

import com.moor.imkf.listener.InitListener;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private InitListener initListener;

    public static IMChatManager getInstance() { return INSTANCE; }

    public void setOnInitListener(InitListener listener) { initListener = listener; }

    public InitListener getInitListener() { return initListener; }
}
