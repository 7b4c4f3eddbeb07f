// Stand-in for PRDownloader (not served here): a listener that is told when the download starts. A Java interface, so Kotlin
// callers can pass a lambda.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
