/*
 * Serializable holder for one cabinet record: position (lat and lon, plus wgsLat and wgsLon typed
 * as Object), several availability and charging counts, cell and battery numbers, version fields,
 * store id and name, and image data. Because the class is Serializable, an instance can be written
 * whole, for example into a Bundle. Serialization visits every field, so whatever objects sit in
 * the Object and List<?> fields must be serializable too, or writing fails with
 * NotSerializableException. Beyond getters and setters there is no logic.
 */
package com.talvotia.trip.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing members changes it, and copies written before the change can no longer be read back.
 */
public class CabinetsSearchBean implements Serializable {

    /**
     * unit and value are separate fields; nothing here joins or formats them.
     */
    private String unit;
    private double value;
    /**
     * A single image string, kept apart from the bannerList list further down.
     */
    private String img;
    private String address;
    /**
     * An int flag that reads 0 when not set; nothing here limits its range.
     */
    private int allDayFlag;
    /**
     * The three available counts are independent. Nothing keeps availableCount equal to
     * available48Count plus available60Count, so read each one on its own.
     */
    private int available48Count;
    private int available60Count;
    private int availableCount;
    private int batteryNum;
    /**
     * Fields typed Object hold whatever the deserializer supplies, or null. Check them with
     * instanceof before casting, or a ClassCastException follows.
     */
    private Object blueToothGateNo;
    private Object ccuSoftwareVersion;
    /**
     * cellNum and emptyCellNum are stored separately, and nothing here checks that emptyCellNum is
     * no larger than cellNum.
     */
    private int cellNum;
    /**
     * chargingCount and fullyChargedCount come as they are; nothing here derives one from the
     * other.
     */
    private int chargingCount;
    /**
     * Time fields such as createTime, lastReportTime and modifyTime stay as text and are never
     * parsed here.
     */
    private String createTime;
    private Object dcuSoftwareVersion;
    private Object distanceByDesc;
    private Object ebikeStoreEntity;
    private String electricityMeterInfo;
    private int emptyCellNum;
    private int fullyChargedCount;
    /**
     * An int that reads 0 when absent, so a missing reading looks like a real 0.
     */
    private int gsmRssi;
    private Object hardwareVersion;
    /**
     * The id is a String here, as is storeId below, while CarOrderRentPreBean keeps storeId as an
     * int, so moving a store id between them needs a conversion.
     */
    private String id;
    private String lastReportTime;
    /**
     * lat and lon are primitive doubles that default to 0.0. A record with no position therefore
     * reads as 0, 0 and cannot be told apart from a real point there.
     */
    private double lat;
    private double lon;
    private String modifyTime;
    private String name;
    private String nominalVoltage;
    private Object phoneNumber;
    private Object propertyId;
    private Object propertyInfoEntity;
    private Object shopId;
    private Object snapshot;
    private String specificationCode;
    private String specificationVoltage;
    private String storeId;
    private String storeName;
    private String ueSn;
    private Object userName;
    /**
     * Unlike lat and lon, wgsLat and wgsLon are Object, so they may be null, a number or text, and
     * need a type check before use.
     */
    private Object wgsLat;
    private Object wgsLon;
    /**
     * All three lists are null until set, and the List<?> ones give untyped elements that callers
     * must cast themselves.
     */
    private List<String> bannerList;
    private List<?> cellList;
    private List<?> chargeProductList;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller show up in this bean.
     */
    public List<String> getBannerList() {
        return bannerList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAllDayFlag() {
        return allDayFlag;
    }

    public void setAllDayFlag(int allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public int getAvailable48Count() {
        return available48Count;
    }

    public void setAvailable48Count(int available48Count) {
        this.available48Count = available48Count;
    }

    public int getAvailable60Count() {
        return available60Count;
    }

    public void setAvailable60Count(int available60Count) {
        this.available60Count = available60Count;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public int getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }

    public Object getBlueToothGateNo() {
        return blueToothGateNo;
    }

    public void setBlueToothGateNo(Object blueToothGateNo) {
        this.blueToothGateNo = blueToothGateNo;
    }

    public Object getCcuSoftwareVersion() {
        return ccuSoftwareVersion;
    }

    public void setCcuSoftwareVersion(Object ccuSoftwareVersion) {
        this.ccuSoftwareVersion = ccuSoftwareVersion;
    }

    public int getCellNum() {
        return cellNum;
    }

    public void setCellNum(int cellNum) {
        this.cellNum = cellNum;
    }

    public int getChargingCount() {
        return chargingCount;
    }

    public void setChargingCount(int chargingCount) {
        this.chargingCount = chargingCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getDcuSoftwareVersion() {
        return dcuSoftwareVersion;
    }

    public void setDcuSoftwareVersion(Object dcuSoftwareVersion) {
        this.dcuSoftwareVersion = dcuSoftwareVersion;
    }

    public Object getDistanceByDesc() {
        return distanceByDesc;
    }

    public void setDistanceByDesc(Object distanceByDesc) {
        this.distanceByDesc = distanceByDesc;
    }

    public Object getEbikeStoreEntity() {
        return ebikeStoreEntity;
    }

    public void setEbikeStoreEntity(Object ebikeStoreEntity) {
        this.ebikeStoreEntity = ebikeStoreEntity;
    }

    public String getElectricityMeterInfo() {
        return electricityMeterInfo;
    }

    public void setElectricityMeterInfo(String electricityMeterInfo) {
        this.electricityMeterInfo = electricityMeterInfo;
    }

    public int getEmptyCellNum() {
        return emptyCellNum;
    }

    public void setEmptyCellNum(int emptyCellNum) {
        this.emptyCellNum = emptyCellNum;
    }

    public int getFullyChargedCount() {
        return fullyChargedCount;
    }

    public void setFullyChargedCount(int fullyChargedCount) {
        this.fullyChargedCount = fullyChargedCount;
    }

    public int getGsmRssi() {
        return gsmRssi;
    }

    public void setGsmRssi(int gsmRssi) {
        this.gsmRssi = gsmRssi;
    }

    public Object getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(Object hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(String lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNominalVoltage() {
        return nominalVoltage;
    }

    public void setNominalVoltage(String nominalVoltage) {
        this.nominalVoltage = nominalVoltage;
    }

    public Object getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Object getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Object propertyId) {
        this.propertyId = propertyId;
    }

    public Object getPropertyInfoEntity() {
        return propertyInfoEntity;
    }

    public void setPropertyInfoEntity(Object propertyInfoEntity) {
        this.propertyInfoEntity = propertyInfoEntity;
    }

    public Object getShopId() {
        return shopId;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public Object getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Object snapshot) {
        this.snapshot = snapshot;
    }

    public String getSpecificationCode() {
        return specificationCode;
    }

    public void setSpecificationCode(String specificationCode) {
        this.specificationCode = specificationCode;
    }

    public String getSpecificationVoltage() {
        return specificationVoltage;
    }

    public void setSpecificationVoltage(String specificationVoltage) {
        this.specificationVoltage = specificationVoltage;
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

    public String getUeSn() {
        return ueSn;
    }

    public void setUeSn(String ueSn) {
        this.ueSn = ueSn;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getWgsLat() {
        return wgsLat;
    }

    public void setWgsLat(Object wgsLat) {
        this.wgsLat = wgsLat;
    }

    public Object getWgsLon() {
        return wgsLon;
    }

    public void setWgsLon(Object wgsLon) {
        this.wgsLon = wgsLon;
    }

    /**
     * Elements come out as unknown types; a cast is needed for each one.
     */
    public List<?> getCellList() {
        return cellList;
    }

    public void setCellList(List<?> cellList) {
        this.cellList = cellList;
    }

    public List<?> getChargeProductList() {
        return chargeProductList;
    }

    public void setChargeProductList(List<?> chargeProductList) {
        this.chargeProductList = chargeProductList;
    }
}
