/*
 * Holds one record with a location, two user-id and phone pairs, a pick-up code, a status, and a
 * set of times and charges. All of these sit behind plain getters and setters that store values
 * unchanged. No method validates or derives anything, so status, totalTime or overTimeAmount is
 * only what was last set.
 */
package com.talvotia.trip.entity;

public class LaunchAidEntity  {

    private String address;
    private String ccuSn;
    private String createTime;
    private String endTime;
    /**
     * The fields getRescueUserId and getRescueUserPhone start with get, so their accessors become
     * getGetRescueUserId and setGetRescueUserId. JavaBeans introspection derives the property name
     * getRescueUserId from them, which is separate from rescueUserId.
     */
    private int getRescueUserId;
    private String getRescueUserPhone;
    /**
     * id is a long while both user ids are ints, so an id above 2147483647 fits here but would not
     * fit in the int fields.
     */
    private long id;
    private double lat;
    private double lon;
    private String pickUpCode;
    private int rescueUserId;
    private String rescueUserPhone;
    /**
     * status is an int with no named constants in this class, and it reads 0 until set.
     */
    private int status;
    private String startTime;
    private String getBatteryTime;
    private String totalTime;
    /**
     * timeOutHour and totalTime are Strings, so any arithmetic on them needs the caller to parse
     * them first. overTimeAmount is a double that starts at 0.0.
     */
    private String timeOutHour;
    private double overTimeAmount;
    /**
     * receiveBatteryTime is typed Object, unlike the String time fields, so a reader must check or
     * cast its runtime type before use. It is null until set.
     */
    private Object receiveBatteryTime;
    //上一个车辆编号
    private String oldCcuSn;


    public void setTimeOutHour(String timeOutHour) {
        this.timeOutHour = timeOutHour;
    }

    public String getTimeOutHour() {
        return timeOutHour;
    }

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

    public Object getReceiveBatteryTime() {
        return receiveBatteryTime;
    }

    public void setReceiveBatteryTime(Object receiveBatteryTime) {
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
