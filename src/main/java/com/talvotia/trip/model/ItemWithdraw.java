/*
 * Holds one withdrawal record of time, address, money and status, all strings, and reports its
 * kind to a TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 提现记录
 */
public class ItemWithdraw implements Visitable {
    private String time;
    private String address;
    private String money;
    /**
     * status is free text, so matching it needs an exact string comparison, and it stays null
     * until setStatus runs.
     */
    private String status;

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
