/*
 * Holds the listing data for one rentable item and the store that offers it: price figures, a
 * stock count, photo and process text, and the store's id, name, opening hours, address,
 * coordinates and phone. Every field is read and written through its own plain accessor pair, with
 * no checks, conversions or links between fields, so keeping the values consistent is up to
 * whatever fills the object.
 */
package com.talvotia.trip.entity;

public class RentCarInfoBean {
    /**
     * Unset numeric fields keep Java's defaults, so a price, day count or stock count of 0 cannot
     * be told apart from one that was never set.
     */
    private double lowestPrice;
    private String specName;
    private String specPhoto;
    private int lowestPriceDays;
    private int surplusNum;

    /**
     * Each photo field is a single String rather than a list, and this class does no splitting of
     * it.
     */
    private String detailPhotos;
    private String paramPhotos;
    private String rentProcess;
    private String storeId;
    private String storeName;
    /**
     * Opening times are kept as free text; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String openStartTime;
    private String openEndTime;
    private String storeAdress;
    /**
     * Coordinates default to 0.0 when never set, which is a real point rather than an absent
     * value, so an unset store location reads as 0,0.
     */
    private double storeLongitude;
    private double storeLatitude;
    private String storePhone;//门店电话

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStorePhone() {
        return storePhone;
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

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getDetailPhotos() {
        return detailPhotos;
    }

    public void setDetailPhotos(String detailPhotos) {
        this.detailPhotos = detailPhotos;
    }

    public String getParamPhotos() {
        return paramPhotos;
    }

    public void setParamPhotos(String paramPhotos) {
        this.paramPhotos = paramPhotos;
    }

    public String getRentProcess() {
        return rentProcess;
    }

    public void setRentProcess(String rentProcess) {
        this.rentProcess = rentProcess;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public void setStoreAdress(String storeAdress) {
        this.storeAdress = storeAdress;
    }

    public double getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(double storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    public double getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(double storeLatitude) {
        this.storeLatitude = storeLatitude;
    }
}
