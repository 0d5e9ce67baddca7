/*
 * Holds one coupon's fields, each private with its own getter and setter, and no validation or
 * derived values. Numeric fields are doubles and start at 0.0, booleans start at false and
 * references start at null until set.
 */
package com.talvotia.trip.event;

public class StoreCouponsBean {

    private double amountLimit;
    private String desc;
    /**
     * Typed as Object, so it accepts a value of any type, including null; a caller must check the
     * runtime type before treating it as a number or text.
     */
    private Object discountLimit;
    private String expiryTime;
    /**
     * Its accessors are isVisible() and setVisible(boolean), so under the JavaBeans naming
     * convention they describe a property called visible, not isVisible.
     */
    private boolean isVisible;
    private double faceValue;
    private String couponId;
    private String name;
    private String openTime;
    /**
     * packageType, triggerMode and type are stored as doubles with no checks, so any value, a
     * fraction included, is kept as given.
     */
    private double packageType;
    private boolean received;
    private String storeId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;
    private double triggerMode;
    private double type;

    public double getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(double amountLimit) {
        this.amountLimit = amountLimit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getDiscountLimit() {
        return discountLimit;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setDiscountLimit(Object discountLimit) {
        this.discountLimit = discountLimit;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public double getPackageType() {
        return packageType;
    }

    public void setPackageType(double packageType) {
        this.packageType = packageType;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public double getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(double triggerMode) {
        this.triggerMode = triggerMode;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }
}
