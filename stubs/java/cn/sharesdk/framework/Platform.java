// Stand-in for ShareSDK (not served by a Maven registry; shares through the vendor and WeChat apps).
package cn.sharesdk.framework;

/**
 * A share target. Sharing needs its client app, which the stand-in cannot reach, so every share
 * ends in onError with ACTION_SHARE.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4, ACTION_SHARE = 9;
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " client is not available"));
    }

    public static class ShareParams {
        private String title, text, imageUrl, url;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
