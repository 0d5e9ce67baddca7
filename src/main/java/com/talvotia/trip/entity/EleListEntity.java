/*
 * Holds one record with a name, an address and a position, a store link, several cell, battery,
 * availability and charging counters, and timestamps kept as text. Every field is private, with a
 * plain getter and setter that store and return the value unchanged and with no checks. Any int,
 * double or String, null included, is accepted as given. toString joins the fields into one
 * readable line.
 */
package com.talvotia.trip.entity;

public class EleListEntity {

    private String address;
    /**
     * allDayFlag is an int rather than a boolean, so any number is stored, and the class gives no
     * meaning to particular values.
     */
    private int allDayFlag;
    /**
     * available48Count, available60Count and availableCount are independent counters, and setting
     * one never changes another. An instance that was never filled reads 0 for each, since Java
     * defaults int fields to zero.
     */
    private int available48Count;
    private int available60Count;
    private int availableCount;
    private int batteryNum;
    /**
     * cellNum, chargingCount, fullyChargedCount and emptyCellNum are separate ints that nothing
     * here relates to each other. A caller that needs, say, emptyCellNum plus chargingCount to
     * stay within cellNum must check that itself.
     */
    private int cellNum;
    private int chargingCount;
    /**
     * createTime, lastReportTime and modifyTime are plain Strings that are never parsed, so each
     * keeps whatever format its setter received. Comparing them as text only orders them correctly
     * if every value shares one fixed-width format.
     */
    private String createTime;
    private int fullyChargedCount;
    private int gsmRssi;
    private int id;
    private String lastReportTime;
    /**
     * lat and lon default to 0.0 when never set, which is itself a valid coordinate, so 0.0 alone
     * cannot show that a position is missing.
     */
    private double lat;
    private double lon;
    private String modifyTime;
    private String name;
    private String specificationCode;
    private String specificationVoltage;
    /**
     * storeId reads 0 when unset while storeName stays null, so the two can disagree if only one
     * of them is set.
     */
    private int storeId;
    private String storeName;
    private String ueSn;
    private int emptyCellNum;

    public int getEmptyCellNum() {
        return emptyCellNum;
    }

    public void setEmptyCellNum(int emptyCellNum) {
        this.emptyCellNum = emptyCellNum;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so an unset one shows as address='null',
        // because Java concatenation renders a null reference as the text null. Numeric fields
        // print bare, such as id=0 when never set.
        return "EleListEntity{" +
                "address='" + address + '\'' +
                ", allDayFlag=" + allDayFlag +
                ", available48Count=" + available48Count +
                ", available60Count=" + available60Count +
                ", availableCount=" + availableCount +
                ", batteryNum=" + batteryNum +
                ", cellNum=" + cellNum +
                ", chargingCount=" + chargingCount +
                ", createTime='" + createTime + '\'' +
                ", fullyChargedCount=" + fullyChargedCount +
                ", gsmRssi=" + gsmRssi +
                ", id=" + id +
                ", lastReportTime='" + lastReportTime + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", modifyTime='" + modifyTime + '\'' +
                ", name='" + name + '\'' +
                ", specificationCode='" + specificationCode + '\'' +
                ", specificationVoltage='" + specificationVoltage + '\'' +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", ueSn='" + ueSn + '\'' +
                '}';
    }
}
