/*
 * Mutable carrier for a picked place: every field has a getter and setter and none is set at
 * construction, so unset strings stay null.
 */
package com.talvotia.trip.event;

/** Location picked on the map. */
public class SelectLocationEvent {
    private String provinceName;
    private String cityName;
    private String ditrictName;
    private String detailAddress;
    /**
     * Coordinates are primitive doubles that default to 0.0, so a position never set reads as 0.0,
     * 0.0 and cannot be told from a real point there.
     */
    private double latitude;
    private double longtitude;

    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getDitrictName() { return ditrictName; }
    public void setDitrictName(String ditrictName) { this.ditrictName = ditrictName; }
    public String getDetailAddress() { return detailAddress; }
    public void setDetailAddress(String detailAddress) { this.detailAddress = detailAddress; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongtitude() { return longtitude; }
    public void setLongtitude(double longtitude) { this.longtitude = longtitude; }
}
