package com.talvotia.trip.entity;

/** Latest message and unread count of one message type (getMessageNoReader). */
public class MesageEntity {
    private int type;
    private String content;
    private int messageTotal;

    public int getType() { return type; }
    public String getContent() { return content; }
    public int getMessageTotal() { return messageTotal; }
}
