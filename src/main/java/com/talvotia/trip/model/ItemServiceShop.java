/*
 * Describes one service outlet and reports its kind to a TypeFactory: id, name, address, distance,
 * battery count, evaluate text, phone, a shopImg string, an in-memory Bitmap, and latitude and
 * longitude.
 */
package com.talvotia.trip.model;

import android.graphics.Bitmap;
import com.talvotia.trip.type.TypeFactory;

/**
 * 服务网点
 */
public class ItemServiceShop implements Visitable {
    private long id;
    private String name;
    private String address;
    private String distance;
    /**
     * batteryNum and evaluate are strings, so counts and ratings arrive as text and need parsing
     * before any arithmetic.
     */
    private String batteryNum;
    private String evaluate;
    private String shopPhone;
    private String shopImg;
    /**
     * shopImgBt is independent of shopImg: setting one does not fill the other, and the Bitmap
     * stays null until setShopImgBt is called.
     */
    private Bitmap shopImgBt;
    /**
     * Latitude and longitude default to 0.0 when never set, which is a valid position, so these
     * fields alone cannot tell an unset outlet from one placed at 0,0.
     */
    private double latitude;
    private double longitude;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(String batteryNum) {
        this.batteryNum = batteryNum;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public Bitmap getShopImgBt() {
        return shopImgBt;
    }

    public void setShopImgBt(Bitmap shopImgBt) {
        this.shopImgBt = shopImgBt;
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

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
