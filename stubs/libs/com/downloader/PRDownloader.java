// Stand-in for PRDownloader (not served here): download(url, dirPath, fileName).build() makes a
// DownloadRequest whose start(listener) really fetches the URL with OkHttp (GET) on a background
// thread into dirPath/fileName, reporting start, progress and the outcome on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    private PRDownloader() {
    }

    /** Nothing needs setting up (the HTTP client is made on first use); harmless to call. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
