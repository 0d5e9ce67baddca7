package com.talvotia.trip.entity;

/** One notice (showMessagesInfo). */
public class MessagesInfoBean {
}
