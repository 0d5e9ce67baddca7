/*
 * Read-only holder for one account history row: every field is a String with only a getter, so
 * amount and balance must be parsed before any arithmetic, and unset fields stay null.
 */
package com.talvotia.trip.entity;

/** One account history entry (getHistoryAccountDetail). */
public class HistoryAccountDetailBean {
    private String trxType;
    private String amount;
    private String balance;
    private String createTime;
    private String remark;
    private String withdrawChannel;
    private String withdrawCardNo;

    public String getTrxType() { return trxType; }
    public String getAmount() { return amount; }
    public String getBalance() { return balance; }
    public String getCreateTime() { return createTime; }
    public String getRemark() { return remark; }
    public String getWithdrawChannel() { return withdrawChannel; }
    public String getWithdrawCardNo() { return withdrawCardNo; }
}
