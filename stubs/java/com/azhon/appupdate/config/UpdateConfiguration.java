// Stand-in for azhon appupdate 2.x (the 2.x API is not served by a Maven registry).
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener l) { onDownloadListener = l; return this; }
}
