/*
 * Mutable address record used both as a Visitable list item and as a Serializable value. It stores
 * contact name and mobile, free-text address parts, named and numbered region levels from province
 * to street, coordinates and a default flag.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;
import java.io.Serializable;

/**
 * 收货地址
 */
public class ItemAddress implements Visitable, Serializable {
    /**
     * All fields are primitives, String or Integer, all serializable, so default serialization
     * covers the object; a new field of a non-serializable type would make writing it throw
     * NotSerializableException.
     */
    private String name;
    private String mobile;
    private String address;
    private String addressDetail;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    /**
     * Region ids are Integer, so null means unset; unboxing one into an int, e.g. int p =
     * getProvinceId(), throws NullPointerException when it is null.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    private Integer streetId;
    /**
     * Primitive long, so a record never given an id reads 0.
     */
    private long id;
    /**
     * Coordinates default to 0.0 and are independent of the text address fields; setting one side
     * does not update the other.
     */
    private double latitude;
    private double longitude;
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public Integer getStreetId() {
        return streetId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
