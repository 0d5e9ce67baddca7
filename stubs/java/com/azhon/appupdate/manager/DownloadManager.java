// Stand-in for azhon appupdate 2.x (the 2.x API is not served by a Maven registry).
package com.azhon.appupdate.manager;

import android.content.Context;
import com.azhon.appupdate.config.UpdateConfiguration;

/** Records the update request; nothing is downloaded, so no download listener is ever called. */
public class DownloadManager {
    private static DownloadManager instance;
    private final UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkName, apkUrl;
    private int smallIcon;
    private boolean requested;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public DownloadManager setApkName(String name) { apkName = name; return this; }
    public DownloadManager setApkUrl(String url) { apkUrl = url; return this; }
    public DownloadManager setSmallIcon(int icon) { smallIcon = icon; return this; }
    public UpdateConfiguration getConfiguration() { return configuration; }
    public String getApkUrl() { return apkUrl; }
    public boolean isRequested() { return requested; }

    public void download() { requested = true; }
}
