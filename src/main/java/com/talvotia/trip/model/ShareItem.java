/*
 * Carries one flag for each of six share targets, plus the type hook for the adapter.
 * ShareItemHolder reads only copyLink, which hides the copy-link entry.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

public class ShareItem implements Visitable {

    private boolean weixin;
    private boolean pengyouquan;
    private boolean sina;
    private boolean qq;
    private boolean copyLink;
    /**
     * The setter assigns this field despite its capitalised name.
     */
    private boolean SavePic;

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }

    public boolean isPengyouquan() {
        return pengyouquan;
    }

    public void setPengyouquan(boolean pengyouquan) {
        this.pengyouquan = pengyouquan;
    }

    public boolean isSina() {
        return sina;
    }

    public void setSina(boolean sina) {
        this.sina = sina;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isCopyLink() {
        return copyLink;
    }

    public void setCopyLink(boolean copyLink) {
        this.copyLink = copyLink;
    }

    public boolean isSavePic() {
        return SavePic;
    }

    public void setSavePic(boolean savePic) {
        SavePic = savePic;
    }

    /**
     * Passing this picks the ShareItem overload of TypeFactory.type.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
