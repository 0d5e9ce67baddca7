/*
 * Holds one string, certifyUrl, with a getter and setter.
 */
package com.talvotia.trip.entity;

/**
 * 支付宝认证实体
 */
public class AlipayEntity {

    private String certifyUrl;

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }
}
