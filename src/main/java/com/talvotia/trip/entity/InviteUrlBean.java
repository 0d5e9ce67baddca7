/*
 * Read-only set of six String fields with getters only; any field missing from the data stays
 * null, so each must be checked before use.
 */
package com.talvotia.trip.entity;

/** Invitation banner and its share content (showInviteUrl). */
public class InviteUrlBean {
    private String buttonUrl;
    private String url;
    private String title;
    private String text;
    private String imgUrl;
    private String shareUrl;

    public String getButtonUrl() { return buttonUrl; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getImgUrl() { return imgUrl; }
    public String getShareUrl() { return shareUrl; }
}
