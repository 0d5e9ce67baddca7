/*
 * Holds one snapshot record that carries a ccuSn: coordinates, odometer readings, speed,
 * electrical readings, a group of bms fields, timestamps, and owner and alarm data. Every field
 * has a plain getter and setter that store and return the value as given, with no checks, and no
 * field is derived from another. Fields typed Object accept any value, so their concrete type
 * depends on whatever fills the object, while primitive fields cannot hold null and read 0, 0.0 or
 * false until set.
 */
package com.talvotia.trip.entity;

public class SearchPositionEntity {
    /**
     * id and status are ints that read 0 until set, so a 0 cannot be told apart from no value.
     */
    private int id;
    private int status;
    /**
     * lon and lat default to 0.0, so an object built without a position reports the point 0,0
     * rather than an absent one.
     */
    private double lon;
    private double lat;
    /**
     * accuracy, like the other Object fields, has no fixed type: anyone reading it must check or
     * cast the runtime type and allow for null.
     */
    private Object accuracy;
    /**
     * totalOdo, previousOdo and odo are stored separately; setting odo does not update totalOdo or
     * previousOdo, and no difference between readings is worked out here.
     */
    private int totalOdo;
    private int previousOdo;
    private int odo;
    private int speed;
    /**
     * fault, faultTime and alarm are typed Object, so faultTime is not guaranteed to be text the
     * way the String reportTime is.
     */
    private Object fault;
    private Object faultTime;
    private Object alarm;
    /**
     * voltage and voltageString are independent: setting voltage to, say, 5 leaves voltageString
     * unchanged, so the two can disagree unless both are set together.
     */
    private int voltage;
    private String voltageString;
    /**
     * current and currentString follow the same pattern as the voltage pair, with nothing keeping
     * the int and the String in step.
     */
    private int current;
    private String currentString;
    private Object turn;
    private String ccuSn;
    /**
     * The dcu fields mix types: dcuImei, dcuVbat, dcuGpsRssi and dcuGsmRssi are Object, while
     * dcuBaseStation and dcuReportTime are String.
     */
    private Object dcuImei;
    private Object dcuVbat;
    private Object dcuGpsRssi;
    private Object dcuGsmRssi;
    private String dcuBaseStation;
    private String dcuReportTime;
    /**
     * Among the bms fields only bmsSoc, bmsSoh, bmsException, bmsExceptionReason, bmsBcuStatus and
     * bmsBcuControl are int and so default to 0; the rest are Object, except bmsExceptionTime,
     * which is a String, and all of those default to null.
     */
    private Object bmsStatus;
    private Object bmsCurrent;
    private Object bmsCurEgy;
    private Object bmsFullEgy;
    private Object bmsFault;
    private Object bmsAlarm;
    private Object bmsT;
    /**
     * bmsSoc and bmsSoh have no range check, so any int, including a negative one, is stored as
     * given.
     */
    private int bmsSoc;
    private int bmsSoh;
    private Object bmsCycleCount;
    private Object bmsFullTime;
    /**
     * bmsException and bmsExceptionReason are separate ints: a reason can be set while
     * bmsException stays 0, and bmsExceptionTime is not filled in when either changes.
     */
    private int bmsException;
    private int bmsExceptionReason;
    private String bmsExceptionTime;
    private int bmsBcuStatus;
    private int bmsBcuControl;
    /**
     * source is a bare int whose allowed values are not listed in this class; it reads 0 when
     * unset.
     */
    private int source;
    /**
     * reportTime, createTime and dcuReportTime are three separate String timestamps; none is
     * copied from another or parsed.
     */
    private String reportTime;
    private String createTime;
    /**
     * online is Object rather than boolean, so besides true or false it can hold null or any other
     * value a caller stores.
     */
    private Object online;
    /**
     * battery is an int kept apart from bmsSoc; setting one leaves the other as it was.
     */
    private int battery;
    /**
     * ownerId and owner are independent Object fields; storing an owner does not set ownerId.
     */
    private Object ownerId;
    private Object owner;
    /**
     * forbiddenDoorAmount, totalCharge and totalDischarge are Object, so any numeric type or null
     * may be stored, and readers must cast.
     */
    private Object forbiddenDoorAmount;
    private Object totalCharge;
    private Object totalDischarge;
    /**
     * lowVoltageAlarm is a primitive boolean that reads false until set, and it is not computed
     * from voltage or voltageString.
     */
    private boolean lowVoltageAlarm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public Object getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Object accuracy) {
        this.accuracy = accuracy;
    }

    public int getTotalOdo() {
        return totalOdo;
    }

    public void setTotalOdo(int totalOdo) {
        this.totalOdo = totalOdo;
    }

    public int getPreviousOdo() {
        return previousOdo;
    }

    public void setPreviousOdo(int previousOdo) {
        this.previousOdo = previousOdo;
    }

    public int getOdo() {
        return odo;
    }

    public void setOdo(int odo) {
        this.odo = odo;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public Object getFault() {
        return fault;
    }

    public void setFault(Object fault) {
        this.fault = fault;
    }

    public Object getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(Object faultTime) {
        this.faultTime = faultTime;
    }

    public Object getAlarm() {
        return alarm;
    }

    public void setAlarm(Object alarm) {
        this.alarm = alarm;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public String getVoltageString() {
        return voltageString;
    }

    public void setVoltageString(String voltageString) {
        this.voltageString = voltageString;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getCurrentString() {
        return currentString;
    }

    public void setCurrentString(String currentString) {
        this.currentString = currentString;
    }

    public Object getTurn() {
        return turn;
    }

    public void setTurn(Object turn) {
        this.turn = turn;
    }

    public String getCcuSn() {
        return ccuSn;
    }

    public void setCcuSn(String ccuSn) {
        this.ccuSn = ccuSn;
    }

    public Object getDcuImei() {
        return dcuImei;
    }

    public void setDcuImei(Object dcuImei) {
        this.dcuImei = dcuImei;
    }

    public Object getDcuVbat() {
        return dcuVbat;
    }

    public void setDcuVbat(Object dcuVbat) {
        this.dcuVbat = dcuVbat;
    }

    public Object getDcuGpsRssi() {
        return dcuGpsRssi;
    }

    public void setDcuGpsRssi(Object dcuGpsRssi) {
        this.dcuGpsRssi = dcuGpsRssi;
    }

    public Object getDcuGsmRssi() {
        return dcuGsmRssi;
    }

    public void setDcuGsmRssi(Object dcuGsmRssi) {
        this.dcuGsmRssi = dcuGsmRssi;
    }

    public String getDcuBaseStation() {
        return dcuBaseStation;
    }

    public void setDcuBaseStation(String dcuBaseStation) {
        this.dcuBaseStation = dcuBaseStation;
    }

    public String getDcuReportTime() {
        return dcuReportTime;
    }

    public void setDcuReportTime(String dcuReportTime) {
        this.dcuReportTime = dcuReportTime;
    }

    public Object getBmsStatus() {
        return bmsStatus;
    }

    public void setBmsStatus(Object bmsStatus) {
        this.bmsStatus = bmsStatus;
    }

    public Object getBmsCurrent() {
        return bmsCurrent;
    }

    public void setBmsCurrent(Object bmsCurrent) {
        this.bmsCurrent = bmsCurrent;
    }

    public Object getBmsCurEgy() {
        return bmsCurEgy;
    }

    public void setBmsCurEgy(Object bmsCurEgy) {
        this.bmsCurEgy = bmsCurEgy;
    }

    public Object getBmsFullEgy() {
        return bmsFullEgy;
    }

    public void setBmsFullEgy(Object bmsFullEgy) {
        this.bmsFullEgy = bmsFullEgy;
    }

    public Object getBmsFault() {
        return bmsFault;
    }

    public void setBmsFault(Object bmsFault) {
        this.bmsFault = bmsFault;
    }

    public Object getBmsAlarm() {
        return bmsAlarm;
    }

    public void setBmsAlarm(Object bmsAlarm) {
        this.bmsAlarm = bmsAlarm;
    }

    public Object getBmsT() {
        return bmsT;
    }

    public void setBmsT(Object bmsT) {
        this.bmsT = bmsT;
    }

    public int getBmsSoc() {
        return bmsSoc;
    }

    public void setBmsSoc(int bmsSoc) {
        this.bmsSoc = bmsSoc;
    }

    public int getBmsSoh() {
        return bmsSoh;
    }

    public void setBmsSoh(int bmsSoh) {
        this.bmsSoh = bmsSoh;
    }

    public Object getBmsCycleCount() {
        return bmsCycleCount;
    }

    public void setBmsCycleCount(Object bmsCycleCount) {
        this.bmsCycleCount = bmsCycleCount;
    }

    public Object getBmsFullTime() {
        return bmsFullTime;
    }

    public void setBmsFullTime(Object bmsFullTime) {
        this.bmsFullTime = bmsFullTime;
    }

    public int getBmsException() {
        return bmsException;
    }

    public void setBmsException(int bmsException) {
        this.bmsException = bmsException;
    }

    public int getBmsExceptionReason() {
        return bmsExceptionReason;
    }

    public void setBmsExceptionReason(int bmsExceptionReason) {
        this.bmsExceptionReason = bmsExceptionReason;
    }

    public String getBmsExceptionTime() {
        return bmsExceptionTime;
    }

    public void setBmsExceptionTime(String bmsExceptionTime) {
        this.bmsExceptionTime = bmsExceptionTime;
    }

    public int getBmsBcuStatus() {
        return bmsBcuStatus;
    }

    public void setBmsBcuStatus(int bmsBcuStatus) {
        this.bmsBcuStatus = bmsBcuStatus;
    }

    public int getBmsBcuControl() {
        return bmsBcuControl;
    }

    public void setBmsBcuControl(int bmsBcuControl) {
        this.bmsBcuControl = bmsBcuControl;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getOnline() {
        return online;
    }

    public void setOnline(Object online) {
        this.online = online;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public Object getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Object ownerId) {
        this.ownerId = ownerId;
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public Object getForbiddenDoorAmount() {
        return forbiddenDoorAmount;
    }

    public void setForbiddenDoorAmount(Object forbiddenDoorAmount) {
        this.forbiddenDoorAmount = forbiddenDoorAmount;
    }

    public Object getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(Object totalCharge) {
        this.totalCharge = totalCharge;
    }

    public Object getTotalDischarge() {
        return totalDischarge;
    }

    public void setTotalDischarge(Object totalDischarge) {
        this.totalDischarge = totalDischarge;
    }

    /**
     * This getter uses the is prefix that the get/set naming pattern gives boolean properties,
     * unlike the get prefix on the other accessors here.
     */
    public boolean isLowVoltageAlarm() {
        return lowVoltageAlarm;
    }

    public void setLowVoltageAlarm(boolean lowVoltageAlarm) {
        this.lowVoltageAlarm = lowVoltageAlarm;
    }
}
