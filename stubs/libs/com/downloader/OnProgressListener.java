// Stand-in for PRDownloader (not served here): a listener told, on the main thread, how many bytes
// have been written so far. A Java interface, so Kotlin callers can pass a lambda.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
