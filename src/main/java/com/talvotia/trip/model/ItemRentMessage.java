/*
 * Holds one rental message with title, content and time text plus an int reader value, and reports
 * its kind to a TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 租赁消息
 */
public class ItemRentMessage implements Visitable {
    private String title;
    private String content;
    private String time;
    private int reader;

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

    /**
     * Returns the stored int unchanged, which is 0 until setReader is called, so callers compare
     * it as a number and not as a boolean.
     */
    public int isReader() {
        return reader;
    }

    public void setReader(int reader) {
        this.reader = reader;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
