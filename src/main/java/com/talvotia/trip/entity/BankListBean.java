package com.talvotia.trip.entity;

/** One bound bank card of showBankList. */
public class BankListBean {
    private String id;

    public String getId() { return id; }
}
