/*
 * Carries a price string and the addCartFlag, both set by the only constructor and changeable
 * through setters; lacking a no-argument constructor, each instance must be created with both
 * values.
 */
package com.talvotia.trip.event;

public class RefreshCartEvent {
    public boolean isAddCartFlag() {
        return addCartFlag;
    }

    public void setAddCartFlag(boolean addCartFlag) {
        this.addCartFlag = addCartFlag;
    }

    private boolean addCartFlag;//true 购物车加购 close关闭弹窗 false 加购物车，不关闭弹窗

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;
    public RefreshCartEvent(String price,boolean addCartFlag){
        this.addCartFlag = addCartFlag;
        this.price = price;
    }
}
