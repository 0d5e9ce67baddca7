/*
 * Read-only carrier of the Pay Score order fields, all Strings, timestamp included.
 */
package com.talvotia.trip.entity;

import com.google.gson.annotations.SerializedName;

/** WeChat Pay Score order (showWXScoreOrder): fields of the open-business-view query. */
public class WXScoreOrderBean {
    private String orderNo;
    private String mchId;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps it
     * to the JSON key package both ways.
     */
    @SerializedName("package") private String packageX;
    private String timestamp;
    private String nonceStr;
    private String signType;
    private String sign;

    public String getOrderNo() { return orderNo; }
    public String getMchId() { return mchId; }
    public String getPackageX() { return packageX; }
    public String getTimestamp() { return timestamp; }
    public String getNonceStr() { return nonceStr; }
    public String getSignType() { return signType; }
    public String getSign() { return sign; }
}
