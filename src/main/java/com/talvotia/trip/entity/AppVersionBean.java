/*
 * Plain holder for app version data: strings for the release note, version code and name, download
 * and per-platform URLs and package details, and int flags such as isForced, changeSign and
 * changeForced. It has only getters and setters and performs no comparison or check.
 */
package com.talvotia.trip.entity;

public class AppVersionBean {

    private String changeAndroidUrl;
    /**
     * changeSign and changeForced are plain ints with no meaning set here; if unset, both read as
     * 0.
     */
    private int changeSign;
    private int changeForced;
    private String releaseNote;
    private String changeIosUrl;
    /**
     * Stored as a String, so callers must parse it before comparing it with a numeric version
     * code; string order differs from numeric order, for example "10" sorts before "9".
     */
    private String versionCode;
    private String versionName;
    /**
     * Defaults to 0 when not set.
     */
    private int isForced;//是否强制更新
    private String loadUrl;//app的下载url
    private String packageName;
    /**
     * Kept as text with no unit attached here.
     */
    private String packageSize;

    public int getChangeSign() {
        return changeSign;
    }

    public void setChangeSign(int changeSign) {
        this.changeSign = changeSign;
    }

    public int getChangeForced() {
        return changeForced;
    }

    public void setChangeForced(int changeForced) {
        this.changeForced = changeForced;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getChangeIosUrl() {
        return changeIosUrl;
    }

    public void setChangeIosUrl(String changeIosUrl) {
        this.changeIosUrl = changeIosUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getChangeAndroidUrl() {
        return changeAndroidUrl;
    }

    public void setChangeAndroidUrl(String changeAndroidUrl) {
        this.changeAndroidUrl = changeAndroidUrl;
    }
}
