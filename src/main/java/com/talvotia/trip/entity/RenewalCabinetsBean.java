/*
 * Holds a batteryName, a freeDepositFlag and a list of BatteryListBean entries. Each entry
 * describes a package with deposit, price and total amounts, a lease time, a spec, a store and
 * bookkeeping fields. The outer getter returns the stored list reference and the setter stores the
 * given reference, so the bean and its caller share one list, and an edit through either is seen
 * by both. The nested class is static, so entries exist without an outer instance. No method
 * computes a price or checks that amounts agree.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class RenewalCabinetsBean {
    private String batteryName;
    /**
     * freeDepositFlag is an int with no constants here, so the class gives no meaning to any
     * particular value, and it reads 0 when unset.
     */
    private int freeDepositFlag;
    /**
     * batteryList is null until setBatteryList is called, so a caller iterating getBatteryList
     * must handle null as well as an empty list.
     */
    private List<BatteryListBean> batteryList;

    public String getBatteryName() {
        return batteryName;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public int getFreeDepositFlag() {
        return freeDepositFlag;
    }

    public void setFreeDepositFlag(int freeDepositFlag) {
        this.freeDepositFlag = freeDepositFlag;
    }

    public List<BatteryListBean> getBatteryList() {
        return batteryList;
    }

    public void setBatteryList(List<BatteryListBean> batteryList) {
        this.batteryList = batteryList;
    }

    /**
     * Each entry is a plain mutable holder. creator, modifier, limitGroupId, refundFlag and
     * version are typed Object and hold whatever runtime type was set, so readers must check or
     * cast them before use.
     */
    public static class BatteryListBean {

        private String createTime;
        private Object creator;
        private int deleteFlag;
        /**
         * deposit, originalDepositAmount, renewalDepositAmount, packageOriginPrice, packagePrice
         * and packageTotalAmount are doubles that start at 0.0. None is derived from another here,
         * so a total is not recomputed when a price changes.
         */
        private double deposit;
        private String depositName;
        private String depositRemark;
        private int discountCouponId;
        /**
         * id, packageRelationId and storeId are Strings in this entry, unlike the int or long ids
         * in sibling beans, so comparing them with those ids needs a conversion.
         */
        private String id;
        /**
         * leaseTime is an int with no unit stated in this class, and it reads 0 when unset.
         */
        private int leaseTime;
        private Object limitGroupId;
        private int limitPackageType;
        private Object modifier;
        private String modifyTime;
        private double originalDepositAmount;
        private String packageName;
        private double packageOriginPrice;
        /**
         * Because these amounts are doubles they hold the nearest binary value, so 0.1 plus 0.2
         * yields 0.30000000000000004 rather than 0.3. Round them before showing or comparing
         * money.
         */
        private double packagePrice;
        private String packageRelationId;
        /**
         * packageTotalAmount is a double here, while ReletEntity keeps a field of the same name as
         * a String, so moving a value between them needs formatting or parsing.
         */
        private double packageTotalAmount;
        /**
         * packageType, payType, limitPackageType and deleteFlag are ints with no constants defined
         * here, so any mapping of their values lives outside this class.
         */
        private int packageType;
        private int payType;
        private Object refundFlag;
        private String remark;
        private double renewalDepositAmount;
        private String specificationCode;
        private String specificationName;
        private String storeId;
        /**
         * storeIncomeRate is a double with no range check, so any value, negatives included, is
         * stored as given.
         */
        private double storeIncomeRate;
        private Object version;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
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

        public int getDiscountCouponId() {
            return discountCouponId;
        }

        public void setDiscountCouponId(int discountCouponId) {
            this.discountCouponId = discountCouponId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(int leaseTime) {
            this.leaseTime = leaseTime;
        }

        public Object getLimitGroupId() {
            return limitGroupId;
        }

        public void setLimitGroupId(Object limitGroupId) {
            this.limitGroupId = limitGroupId;
        }

        public int getLimitPackageType() {
            return limitPackageType;
        }

        public void setLimitPackageType(int limitPackageType) {
            this.limitPackageType = limitPackageType;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public double getOriginalDepositAmount() {
            return originalDepositAmount;
        }

        public void setOriginalDepositAmount(double originalDepositAmount) {
            this.originalDepositAmount = originalDepositAmount;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public double getPackageOriginPrice() {
            return packageOriginPrice;
        }

        public void setPackageOriginPrice(double packageOriginPrice) {
            this.packageOriginPrice = packageOriginPrice;
        }

        public double getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(double packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPackageRelationId() {
            return packageRelationId;
        }

        public void setPackageRelationId(String packageRelationId) {
            this.packageRelationId = packageRelationId;
        }

        public double getPackageTotalAmount() {
            return packageTotalAmount;
        }

        public void setPackageTotalAmount(double packageTotalAmount) {
            this.packageTotalAmount = packageTotalAmount;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public Object getRefundFlag() {
            return refundFlag;
        }

        public void setRefundFlag(Object refundFlag) {
            this.refundFlag = refundFlag;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getRenewalDepositAmount() {
            return renewalDepositAmount;
        }

        public void setRenewalDepositAmount(double renewalDepositAmount) {
            this.renewalDepositAmount = renewalDepositAmount;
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

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public double getStoreIncomeRate() {
            return storeIncomeRate;
        }

        public void setStoreIncomeRate(double storeIncomeRate) {
            this.storeIncomeRate = storeIncomeRate;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }
    }
}
