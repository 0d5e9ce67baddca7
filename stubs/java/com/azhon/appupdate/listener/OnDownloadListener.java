// Stand-in for azhon appupdate 2.x (the 2.x API is not served by a Maven registry).
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();
    void downloading(int max, int progress);
    void done(File apk);
    void cancel();
    void error(Exception e);
}
