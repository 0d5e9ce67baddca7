package com.talvotia.trip.entity;

/** One account history entry (getHistoryAccountDetail). */
public class HistoryAccountDetailBean {
}
