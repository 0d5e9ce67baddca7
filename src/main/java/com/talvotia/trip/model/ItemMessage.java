/*
 * Holds one message of the message centre, with title, body, time text and a read flag, and
 * reports its kind through TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 消息中心消息
 */
public class ItemMessage implements Visitable {
    private long id;
    private String title;
    private String content;
    private String time;
    /**
     * read starts false, so a message counts as unread until setRead(true) is called; nothing in
     * this class changes it on its own.
     */
    private boolean read;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
