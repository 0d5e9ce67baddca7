/*
 * Mutable, Visitable mall order: ids, order number, store avatar and shop name, price and time as
 * text, status kept twice, counts and its product list. Each field is set independently, so values
 * that belong together are kept consistent only by whoever fills the object.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;
import java.util.List;

/**
 * 商城订单
 */
public class ItemMallOrder implements Visitable {
    private long orderId;
    private long storeId;
    private String orderNo;
    private String storeAvatar;
    private String shopName;
    private String orderPrice;
    /**
     * Status is held as a String and as orderStatusInt; each setter updates only its own field, so
     * setting one leaves the other stale.
     */
    private String orderStatus;
    private int orderStatusInt;
    private String orderTime;
    /**
     * productNum and sendType are Integer and may be null; productNum is separate from
     * productList, so getProductList().size() can differ from it.
     */
    private Integer productNum;
    private Integer sendType;
    /**
     * Holds the list reference passed to setProductList, so later changes to that list show here;
     * it is null until set.
     */
    private List<ItemMallOrderProduct> productList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public void setStoreAvatar(String storeAvatar) {
        this.storeAvatar = storeAvatar;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatusInt() {
        return orderStatusInt;
    }

    public void setOrderStatusInt(int orderStatusInt) {
        this.orderStatusInt = orderStatusInt;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public List<ItemMallOrderProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<ItemMallOrderProduct> productList) {
        this.productList = productList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
