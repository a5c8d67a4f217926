/*
 * Told a download's outcome: the path it was saved to, or failure.
 */
package com.calbevik.common.myinterface;

public interface DownloadListener {
    void downloadSuccess(String path);

    void downlaodFail();
}
