/*
 * Holds three values with accessors: a timeout boolean, an int successFlag and a msgId string.
 * timeout and successFlag are separate, and a bean never set reads false and 0.
 */
package com.talvotia.trip.entity;

public class CentralControlCmdBean {

    private boolean timeout;
    private int successFlag;
    private String msgId;

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
