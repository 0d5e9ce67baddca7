/*
 * Holds one record with capacity and day counters, an order status, a current position with its
 * update time, serial and order identifiers, a spec name and photo, and a key String. Each private
 * field has a getter and setter that pass the value through unchanged. No field is derived from
 * another, so nothing links surplusDays with overDays, or the position with its update time.
 */
package com.talvotia.trip.entity;

public class MyCarInfoBean {
    /**
     * endurance, remainCapacity, surplusDays, overDays and orderStatus are ints that read 0 when
     * never set, so 0 alone cannot mark a missing value.
     */
    private int endurance;
    private int remainCapacity;
    private int surplusDays;
    private int overDays;
    private int orderStatus;
    /**
     * mileage and gpsSignal are Strings rather than numbers, so any comparison or arithmetic on
     * them needs the caller to parse them first.
     */
    private String mileage;
    /**
     * currentLon and currentLat default to 0.0, a valid coordinate, so the position alone cannot
     * show whether a location was ever set. locationUpdateTime stays null in that case unless it
     * is set separately.
     */
    private double currentLon;
    private double currentLat;
    private String locationUpdateTime;
    private String carUeSn;
    private String batteryUeSn;
    private String endTime;
    private String carOrderId;
    private String gpsSignal;
    private String specName;
    private String specPhoto;
    private String centralControlNo;
    /**
     * ccBlueKey is stored and returned exactly as given, with no encoding or checks in this class.
     */
    private String ccBlueKey;

    public void setCcBlueKey(String ccBlueKey) {
        this.ccBlueKey = ccBlueKey;
    }

    public String getCcBlueKey() {
        return ccBlueKey;
    }

    public void setCentralControlNo(String centralControlNo) {
        this.centralControlNo = centralControlNo;
    }

    public String getCentralControlNo() {
        return centralControlNo;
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

    public String getGpsSignal() {
        return gpsSignal;
    }

    public void setGpsSignal(String gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public int getEndurance() {
        return endurance;
    }

    public void setEndurance(int endurance) {
        this.endurance = endurance;
    }

    public int getRemainCapacity() {
        return remainCapacity;
    }

    public void setRemainCapacity(int remainCapacity) {
        this.remainCapacity = remainCapacity;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public int getOverDays() {
        return overDays;
    }

    public void setOverDays(int overDays) {
        this.overDays = overDays;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(double currentLon) {
        this.currentLon = currentLon;
    }

    public double getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public String getLocationUpdateTime() {
        return locationUpdateTime;
    }

    public void setLocationUpdateTime(String locationUpdateTime) {
        this.locationUpdateTime = locationUpdateTime;
    }

    public String getCarUeSn() {
        return carUeSn;
    }

    public void setCarUeSn(String carUeSn) {
        this.carUeSn = carUeSn;
    }

    public String getBatteryUeSn() {
        return batteryUeSn;
    }

    public void setBatteryUeSn(String batteryUeSn) {
        this.batteryUeSn = batteryUeSn;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarOrderId() {
        return carOrderId;
    }

    public void setCarOrderId(String carOrderId) {
        this.carOrderId = carOrderId;
    }

    public String getExOrderId() {
        return exOrderId;
    }

    public void setExOrderId(String exOrderId) {
        this.exOrderId = exOrderId;
    }

    /**
     * exOrderId is declared after its accessors. That compiles because a Java field is in scope
     * across the whole class body.
     */
    private String exOrderId;
}
