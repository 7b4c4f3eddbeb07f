// Stand-in for PRDownloader (not served here): told on the main thread whether the download
// finished (the file is in place) or failed.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
