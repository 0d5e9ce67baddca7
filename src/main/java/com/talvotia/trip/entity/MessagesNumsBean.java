/*
 * Holds an overall message total and type, plus three parallel groups: platform notify, trading
 * notify and user information. Each group has a content String, a time String and an int total.
 * Getters and setters pass values through unchanged. Nothing here keeps messageTotal equal to the
 * sum of the three group totals, so a caller that needs them consistent must set them together.
 */
package com.talvotia.trip.entity;

public class MessagesNumsBean {
    private int messageTotal;
    /**
     * messageType is an int with no constants defined here, and an unset instance reads 0 for it
     * and for every total.
     */
    private int messageType;
    /**
     * Each group's content and time stay null until set, so even a group with total 0 can hand
     * back null text that a caller must handle before display.
     */
    private String platformNotifyContent;
    /**
     * The time fields are unparsed Strings, kept in whatever format their setters receive.
     */
    private String platformNotifyTime;
    private int platformNotifyTotal;
    private String tradingNotifyContent;
    private String tradingNotifyTime;
    private int tradingNotifyTotal;
    private String userInformationContent;
    private String userInformationTime;
    private int userInformationTotal;

    public int getMessageTotal() {
        return messageTotal;
    }

    public void setMessageTotal(int messageTotal) {
        this.messageTotal = messageTotal;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getPlatformNotifyContent() {
        return platformNotifyContent;
    }

    public void setPlatformNotifyContent(String platformNotifyContent) {
        this.platformNotifyContent = platformNotifyContent;
    }

    public String getPlatformNotifyTime() {
        return platformNotifyTime;
    }

    public void setPlatformNotifyTime(String platformNotifyTime) {
        this.platformNotifyTime = platformNotifyTime;
    }

    public int getPlatformNotifyTotal() {
        return platformNotifyTotal;
    }

    public void setPlatformNotifyTotal(int platformNotifyTotal) {
        this.platformNotifyTotal = platformNotifyTotal;
    }

    public String getTradingNotifyContent() {
        return tradingNotifyContent;
    }

    public void setTradingNotifyContent(String tradingNotifyContent) {
        this.tradingNotifyContent = tradingNotifyContent;
    }

    public String getTradingNotifyTime() {
        return tradingNotifyTime;
    }

    public void setTradingNotifyTime(String tradingNotifyTime) {
        this.tradingNotifyTime = tradingNotifyTime;
    }

    public int getTradingNotifyTotal() {
        return tradingNotifyTotal;
    }

    public void setTradingNotifyTotal(int tradingNotifyTotal) {
        this.tradingNotifyTotal = tradingNotifyTotal;
    }

    public String getUserInformationContent() {
        return userInformationContent;
    }

    public void setUserInformationContent(String userInformationContent) {
        this.userInformationContent = userInformationContent;
    }

    public String getUserInformationTime() {
        return userInformationTime;
    }

    public void setUserInformationTime(String userInformationTime) {
        this.userInformationTime = userInformationTime;
    }

    public int getUserInformationTotal() {
        return userInformationTotal;
    }

    public void setUserInformationTotal(int userInformationTotal) {
        this.userInformationTotal = userInformationTotal;
    }
}
