package com.talvotia.trip.entity;

/** Answer of applyWithdrawalUserBank; bizOrderNo goes with the SMS code to the withdrawal. */
public class CardBalanceEntity {
    private String bizOrderNo;

    public String getBizOrderNo() { return bizOrderNo; }
}
