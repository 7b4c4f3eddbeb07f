// Stand-in for PRDownloader (not served here): a listener that would be told of a pause (this stand-in never pauses). A Java interface, so Kotlin
// callers can pass a lambda.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
