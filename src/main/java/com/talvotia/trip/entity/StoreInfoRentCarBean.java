/*
 * Holds one store's details together with a list of rentable entries, each a RentingCarListBean.
 * Both classes are plain mutable holders: every field is private and reached only through a
 * matching getter and setter, with no validation, defaults or derived values. Primitive fields
 * start at zero and reference fields at null until a setter runs. So an unset storeLon or storeLat
 * reads as 0.0, and an unset list reads as null rather than empty.
 */
package com.talvotia.trip.entity;

import java.util.List;

public class StoreInfoRentCarBean {

    private String storeName;
    private String storeAdress;
    /**
     * Stored as a primitive double, so a store whose longitude was never set cannot be told apart
     * from one at 0.0; the same holds for storeLat below.
     */
    private double storeLon;
    private double storeLat;
    private String phone;
    private String cabinetUeSn;
    private String batterySpecModel;
    /**
     * Both battery counts are plain ints with no range check, so a negative value passed to a
     * setter is kept as given.
     */
    private int availableBatteryNum;
    private int chargingBatteryNum;
    private String storePhoto;
    /**
     * Null until setRentingCarList runs; the getter hands back this same list object, so adding or
     * removing entries through it changes this bean.
     */
    private List<RentingCarListBean> rentingCarList;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public void setStoreAdress(String storeAdress) {
        this.storeAdress = storeAdress;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCabinetUeSn() {
        return cabinetUeSn;
    }

    public void setCabinetUeSn(String cabinetUeSn) {
        this.cabinetUeSn = cabinetUeSn;
    }

    public String getBatterySpecModel() {
        return batterySpecModel;
    }

    public void setBatterySpecModel(String batterySpecModel) {
        this.batterySpecModel = batterySpecModel;
    }

    public int getAvailableBatteryNum() {
        return availableBatteryNum;
    }

    public void setAvailableBatteryNum(int availableBatteryNum) {
        this.availableBatteryNum = availableBatteryNum;
    }

    public int getChargingBatteryNum() {
        return chargingBatteryNum;
    }

    public void setChargingBatteryNum(int chargingBatteryNum) {
        this.chargingBatteryNum = chargingBatteryNum;
    }

    public String getStorePhoto() {
        return storePhoto;
    }

    public void setStorePhoto(String storePhoto) {
        this.storePhoto = storePhoto;
    }

    public List<RentingCarListBean> getRentingCarList() {
        return rentingCarList;
    }

    public void setRentingCarList(List<RentingCarListBean> rentingCarList) {
        this.rentingCarList = rentingCarList;
    }

    /**
     * Static nested class, so an instance holds no reference to the enclosing store bean and can
     * be built on its own; it carries its own int storeId instead.
     */
    public static class RentingCarListBean {

        private String photo;
        private String specName;
        private String specCode;
        private int storeId;
        private int surplusNum;

        /**
         * lowestPrice and lowestPriceDays are separate fields with no link enforced between them,
         * so a caller that updates one must also set the other to keep them consistent.
         */
        private double lowestPrice;
        private int lowestPriceDays;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecCode() {
            return specCode;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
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
    }
}
