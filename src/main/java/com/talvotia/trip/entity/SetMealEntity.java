/*
 * Describes a set of battery packages: a name, an int deposit and a free-deposit flag, plus a list
 * of BatteryListBean entries, each carrying one package's prices, deposit, lease and store
 * details. The outer class only stores the list reference it is given and computes nothing from
 * the entries, so no totals or choices across packages are made here. BatteryListBean uses wrapper
 * types throughout, so any of its fields can be null.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class SetMealEntity {
    /**
     * batteryList is null until setBatteryList is called; the setter keeps the caller's list
     * itself and getBatteryList returns that same list, so a change made through either reference
     * shows through both.
     */
    private List<BatteryListBean> batteryList;
    private String batteryName;
    /**
     * This deposit is a primitive int that reads 0 when unset, while BatteryListBean's deposit is
     * a Double that can be null or fractional; nothing keeps the two in step.
     */
    private int deposit;
    /**
     * freeDepositFlag is a bare int with no allowed values defined here, and it reads 0 when
     * unset.
     */
    private int freeDepositFlag;

    public void setFreeDepositFlag(int freeDepositFlag) {
        this.freeDepositFlag = freeDepositFlag;
    }

    public int getFreeDepositFlag() {
        return freeDepositFlag;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getDeposit() {
        return deposit;
    }

    public List<BatteryListBean> getBatteryList() {
        return batteryList;
    }

    public void setBatteryList(List<BatteryListBean> batteryList) {
        this.batteryList = batteryList;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    /**
     * As a static nested class, BatteryListBean can be created on its own, without a SetMealEntity
     * instance.
     */
    public static class BatteryListBean {
        /**
         * 原价
         */
        private Double packageOriginPrice;
        /**
         * Every field here is a wrapper type, so a value never set reads null, and assigning such
         * a getter result to a primitive double or int throws NullPointerException on unboxing.
         */
        private Double deposit;
        private String depositName;
        private String depositRemark;
        private Integer discountCouponId;
        private Integer id;
        private Integer leaseTime;
        private Integer limitPackageType;
        /**
         * originalDepositAmount is stored apart from deposit, and nothing here relates the two.
         */
        private Double originalDepositAmount;
        private String packageName;
        /**
         * 套餐价
         */
        private Double packagePrice;
        private Integer packageRelationId;
        /**
         * packageOriginPrice, packagePrice and packageTotalAmount are independent: setting
         * packagePrice to 30.0 and deposit to 50.0 does not make packageTotalAmount 80.0, because
         * each field holds only what was last set on it.
         */
        private Double packageTotalAmount;
        private Integer packageType;
        private Integer payType;
        private String remark;
        private String specificationCode;
        private String specificationName;
        /**
         * storeId is an Integer here, unlike the String storeId in RentCarInfoBean, so matching
         * the two takes a conversion.
         */
        private Integer storeId;
        /**
         * storeIncomeRate is an Integer, so a rate with a fractional part cannot be held, and its
         * scale is not defined in this class.
         */
        private Integer storeIncomeRate;

        /**
         * deleteFlag is a plain Integer; setting it removes nothing, and no list is filtered by it
         * here.
         */
        private Integer deleteFlag;

        public Integer getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(Integer deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public Double getDeposit() {
            return deposit;
        }

        public void setDeposit(Double deposit) {
            this.deposit = deposit;
        }

        public String getDepositName() {
            return depositName;
        }

        public void setDepositName(String depositName) {
            this.depositName = depositName;
        }

        public String getDepositRemark() {
            return depositRemark;
        }

        public void setDepositRemark(String depositRemark) {
            this.depositRemark = depositRemark;
        }

        public Integer getDiscountCouponId() {
            return discountCouponId;
        }

        public void setDiscountCouponId(Integer discountCouponId) {
            this.discountCouponId = discountCouponId;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(Integer leaseTime) {
            this.leaseTime = leaseTime;
        }

        public Integer getLimitPackageType() {
            return limitPackageType;
        }

        public void setLimitPackageType(Integer limitPackageType) {
            this.limitPackageType = limitPackageType;
        }

        public Double getOriginalDepositAmount() {
            return originalDepositAmount;
        }

        public void setOriginalDepositAmount(Double originalDepositAmount) {
            this.originalDepositAmount = originalDepositAmount;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public Double getPackageOriginPrice() {
            return packageOriginPrice;
        }

        public void setPackageOriginPrice(Double packageOriginPrice) {
            this.packageOriginPrice = packageOriginPrice;
        }

        public Double getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(Double packagePrice) {
            this.packagePrice = packagePrice;
        }

        public Integer getPackageRelationId() {
            return packageRelationId;
        }

        public void setPackageRelationId(Integer packageRelationId) {
            this.packageRelationId = packageRelationId;
        }

        public Double getPackageTotalAmount() {
            return packageTotalAmount;
        }

        public void setPackageTotalAmount(Double packageTotalAmount) {
            this.packageTotalAmount = packageTotalAmount;
        }

        public Integer getPackageType() {
            return packageType;
        }

        public void setPackageType(Integer packageType) {
            this.packageType = packageType;
        }

        public Integer getPayType() {
            return payType;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSpecificationCode() {
            return specificationCode;
        }

        public void setSpecificationCode(String specificationCode) {
            this.specificationCode = specificationCode;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public Integer getStoreIncomeRate() {
            return storeIncomeRate;
        }

        public void setStoreIncomeRate(Integer storeIncomeRate) {
            this.storeIncomeRate = storeIncomeRate;
        }
    }
}
