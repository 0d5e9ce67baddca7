package com.talvotia.trip.entity;

/** One bound bank card of showBankList. */
public class BankListBean {
    private String bankName;
    private String cardNo;
    private String id;

    public String getId() { return id; }
    public String getBankName() { return bankName; }
    public String getCardNo() { return cardNo; }
}
