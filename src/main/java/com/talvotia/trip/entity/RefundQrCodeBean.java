package com.talvotia.trip.entity;

/** QR code and store for returning a rented vehicle (showRefundQrCode). */
public class RefundQrCodeBean {
    private String qrCode;
    private String storeName;
    private String storeAddress;
    private String storePhoto;

    public String getQrCode() { return qrCode; }
    public String getStoreName() { return storeName; }
    public String getStoreAddress() { return storeAddress; }
    public String getStorePhoto() { return storePhoto; }
}
