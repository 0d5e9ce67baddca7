/*
 * Describes one message category row, with an int image id, title, latest content and time, and an
 * unread count, and takes its kind from TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 我的消息分类
 */
public class ItemMyMessage implements Visitable {
    /**
     * imgId is stored as a plain int and is never looked up here.
     */
    private int imgId;
    private String title;
    private String content;
    private String time;
    /**
     * noReaderCount defaults to 0 and takes any int, negatives included, because the setter stores
     * the value unchecked.
     */
    private int noReaderCount;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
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

    public int getNoReaderCount() {
        return noReaderCount;
    }

    public void setNoReaderCount(int noReaderCount) {
        this.noReaderCount = noReaderCount;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
