/*
 * Holds one repair order and reports its kind to a TypeFactory: status as both an int and a
 * string, problem, address, order time, an int evaluate value, and the user's name, mobile,
 * address and id.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 维修订单
 */
public class ItemRepairOrder implements Visitable {
    private long id;
    /**
     * orderStatusInt and orderStatusStr are written by separate setters, so nothing keeps them in
     * step; whoever fills the order has to set both.
     */
    private int orderStatusInt;
    private String orderStatusStr;
    private String problem;
    private String address;
    private String orderTime;
    /**
     * evaluate defaults to 0 when it is never set, and any int is accepted.
     */
    private int evaluate;
    private String userName;
    private String userMobile;
    /**
     * userAddress is separate from address above; setting one leaves the other untouched.
     */
    private String userAddress;
    private long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderStatusInt(int orderStatusInt) {
        this.orderStatusInt = orderStatusInt;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
