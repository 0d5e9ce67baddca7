/*
 * Holds two strings, baiduIdentifyKey and baiduIdentifySecret, with getters and setters. Both stay
 * null until set, and nothing here checks or transforms them.
 */
package com.talvotia.trip.entity;

public class BaiduKeyEntity {

    private String baiduIdentifyKey;
    private String baiduIdentifySecret;

    public String getBaiduIdentifyKey() {
        return baiduIdentifyKey;
    }

    public void setBaiduIdentifyKey(String baiduIdentifyKey) {
        this.baiduIdentifyKey = baiduIdentifyKey;
    }

    public String getBaiduIdentifySecret() {
        return baiduIdentifySecret;
    }

    public void setBaiduIdentifySecret(String baiduIdentifySecret) {
        this.baiduIdentifySecret = baiduIdentifySecret;
    }
}
