// Stand-in for the 7moor customer-service SDK (not served by a Maven registry; a vendor chat service).
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int TENCENT_REQUEST = 1;
    private static int requestBasic;

    /** Chooses the cloud (Aliyun or Tencent) the chat service is reached on. */
    public static void setRequestBasic(int basic) { requestBasic = basic; }
}
