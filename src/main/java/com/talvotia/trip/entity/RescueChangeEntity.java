/*
 * Holds one rescue record: its id, status, several time strings, two serial numbers, the ids and
 * phones of both members involved, a pickup code, an address with coordinates, and an overtime
 * amount. Fields are read and written through plain accessor pairs with no validation and no links
 * between them, so, for example, totalTime is stored exactly as given and is not worked out from
 * startTime and endTime.
 */
package com.talvotia.trip.entity;

public class RescueChangeEntity {

    private long id;
    private String createTime;
    /**
     * status is a bare int with no allowed values fixed in this class; when never set it reads 0.
     */
    private int status;
    /**
     * All time fields are Strings, so no format is enforced, and no order among startTime,
     * endTime, getBatteryTime and receiveBatteryTime is checked.
     */
    private String startTime;
    private String endTime;
    /**
     * ccuSn and oldCcuSn are independent; setting ccuSn does not move its previous value into
     * oldCcuSn.
     */
    private String ccuSn;
    private int rescueUserId;
    /**
     * Because this field's name already starts with get, its accessors come out as
     * getGetRescueUserId and setGetRescueUserId under the get/set naming pattern; renaming the
     * field means renaming both methods as well.
     */
    private int getRescueUserId;
    private String getRescueUserPhone;//接收救援会员电话
    private String pickUpCode;
    private String address;
    private String rescueUserPhone;//发起救援会员电话
    /**
     * lat and lon default to 0.0 when unset, so a missing location reads as the point 0,0.
     */
    private double lat;
    private double lon;
    private String getBatteryTime;
    private String totalTime;
    private double overTimeAmount;
    private String receiveBatteryTime;
    private String oldCcuSn;




    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCcuSn() {
        return ccuSn;
    }

    public void setCcuSn(String ccuSn) {
        this.ccuSn = ccuSn;
    }

    public int getRescueUserId() {
        return rescueUserId;
    }

    public void setRescueUserId(int rescueUserId) {
        this.rescueUserId = rescueUserId;
    }

    public int getGetRescueUserId() {
        return getRescueUserId;
    }

    public void setGetRescueUserId(int getRescueUserId) {
        this.getRescueUserId = getRescueUserId;
    }

    public String getGetRescueUserPhone() {
        return getRescueUserPhone;
    }

    public void setGetRescueUserPhone(String getRescueUserPhone) {
        this.getRescueUserPhone = getRescueUserPhone;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRescueUserPhone() {
        return rescueUserPhone;
    }

    public void setRescueUserPhone(String rescueUserPhone) {
        this.rescueUserPhone = rescueUserPhone;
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

    public String getGetBatteryTime() {
        return getBatteryTime;
    }

    public void setGetBatteryTime(String getBatteryTime) {
        this.getBatteryTime = getBatteryTime;
    }

    public String getReceiveBatteryTime() {
        return receiveBatteryTime;
    }

    public void setReceiveBatteryTime(String receiveBatteryTime) {
        this.receiveBatteryTime = receiveBatteryTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public double getOverTimeAmount() {
        return overTimeAmount;
    }

    public void setOverTimeAmount(double overTimeAmount) {
        this.overTimeAmount = overTimeAmount;
    }

    public String getOldCcuSn() {
        return oldCcuSn;
    }

    public void setOldCcuSn(String oldCcuSn) {
        this.oldCcuSn = oldCcuSn;
    }

}
