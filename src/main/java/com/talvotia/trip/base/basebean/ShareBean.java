/*
 * Serializable holder of share content: a title, body text, image URL and link URL. Being
 * Serializable, it can travel in Intent extras or Bundles. It has only plain getters and setters.
 */
package com.talvotia.trip.base.basebean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String title;
    private String text;
    private String imgUrl;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
