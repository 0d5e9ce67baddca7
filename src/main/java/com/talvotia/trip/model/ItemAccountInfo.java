package com.talvotia.trip.model;

/** Payout account of the user (userPayAccountInfo). */
public class ItemAccountInfo {
    private String account;
    private String realName;

    public String getAccount() { return account; }
    public String getRealName() { return realName; }
}
