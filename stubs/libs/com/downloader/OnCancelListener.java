// Stand-in for PRDownloader (not served here): a listener that would be told of a cancel (this stand-in offers no cancel). A Java interface, so Kotlin
// callers can pass a lambda.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
