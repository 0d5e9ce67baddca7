/*
 * Holds one rental record with id, order number, xinghao and time, and reports its kind through
 * the TypeFactory overload for this class.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 租赁记录
 */
public class ItemRentRecord implements Visitable {
    private long id;
    private String orderNo;
    private String xinghao;
    /**
     * Order number and time are kept as text exactly as set; nothing here validates or parses
     * them.
     */
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getXinghao() {
        return xinghao;
    }

    public void setXinghao(String xinghao) {
        this.xinghao = xinghao;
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
