/*
 * Holds one wallet record with content, money and time, all strings, and reports its kind through
 * the TypeFactory overload for this class.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 钱包记录
 */
public class ItemWalletRecord implements Visitable {
    private String content;
    /**
     * money is text, so totals need parsing by the caller.
     */
    private String money;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
