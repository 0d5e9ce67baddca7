/*
 * Holder for a vehicle spec offer: spec name and photo, store id and name, ueSn, an amount owed, a
 * lowest price with its day count, and a list of PackageListBean options. Each option carries a
 * lease time, total and per-day prices, a deposit, a free-deposit flag and a product id. Values
 * are only stored, never computed or checked against each other.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class CarOrderRentPreBean {

    /**
     * Money fields are doubles, so sums can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004; round before display or comparison.
     */
    private double oweAmount;
    private String specName;
    private String specPhoto;
    /**
     * An int here, unlike the String storeId in CabinetsSearchBean.
     */
    private int storeId;
    private String storeName;
    private String ueSn;
    /**
     * lowestPrice and lowestPriceDays are stored as received; nothing checks that they match any
     * entry in packageList.
     */
    private double lowestPrice;
    private int lowestPriceDays;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<PackageListBean> packageList;

    public void setOweAmount(double oweAmount) {
        this.oweAmount = oweAmount;
    }

    public double getOweAmount() {
        return oweAmount;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPhoto() {
        return specPhoto;
    }

    public void setSpecPhoto(String specPhoto) {
        this.specPhoto = specPhoto;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUeSn() {
        return ueSn;
    }

    public void setUeSn(String ueSn) {
        this.ueSn = ueSn;
    }


    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public int getLowestPriceDays() {
        return lowestPriceDays;
    }

    public void setLowestPriceDays(int lowestPriceDays) {
        this.lowestPriceDays = lowestPriceDays;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    /**
     * Static nested, so it can be created without an outer instance, unlike AppSetBean's inner
     * class.
     */
    public static class PackageListBean {

        private String packageName;
        private int leaseTime;
        private double packagePrice;
        /**
         * Kept apart from packagePrice and leaseTime, not derived from them. A package priced 90
         * with leaseTime 30 does not get 3 filled in here.
         */
        private double packagePricePerDay;
        private double deposit;
        /**
         * An int flag that reads 0 when not set.
         */
        private int freeDepositFlag;
        private int productId;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(int leaseTime) {
            this.leaseTime = leaseTime;
        }

        public double getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(double packagePrice) {
            this.packagePrice = packagePrice;
        }

        public double getPackagePricePerDay() {
            return packagePricePerDay;
        }

        public void setPackagePricePerDay(double packagePricePerDay) {
            this.packagePricePerDay = packagePricePerDay;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public int getFreeDepositFlag() {
            return freeDepositFlag;
        }

        public void setFreeDepositFlag(int freeDepositFlag) {
            this.freeDepositFlag = freeDepositFlag;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
