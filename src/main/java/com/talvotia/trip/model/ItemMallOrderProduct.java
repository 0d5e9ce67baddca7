/*
 * Holds one product line of a mall order as plain fields with getters and setters, tied to its
 * order through orderId, and reports its own kind to a TypeFactory.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 订单商品
 */
public class ItemMallOrderProduct implements Visitable {
    private long id;
    private long orderId;
    private String productName;
    /**
     * Price and quantity are stored as strings, and nothing here parses or checks them, so a
     * caller doing arithmetic must convert them and handle text that is not a number.
     */
    private String productPrice;
    private String productGuige;
    private String productNum;
    private String productImg;
    private boolean repairOrder;

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductGuige() {
        return productGuige;
    }

    public void setProductGuige(String productGuige) {
        this.productGuige = productGuige;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public boolean isRepairOrder() {
        return repairOrder;
    }

    public void setRepairOrder(boolean repairOrder) {
        this.repairOrder = repairOrder;
    }

    /**
     * Passing this lets the compiler pick the most specific TypeFactory.type overload for
     * ItemMallOrderProduct; the int returned is whatever that overload gives.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
