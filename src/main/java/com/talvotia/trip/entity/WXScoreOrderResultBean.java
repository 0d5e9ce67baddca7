package com.talvotia.trip.entity;

/** WeChat Pay Score order state (showWXScoreOrderResult). */
public class WXScoreOrderResultBean {
    private String status;

    public String getStatus() { return status; }
}
