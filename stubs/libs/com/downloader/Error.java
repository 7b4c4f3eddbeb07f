// Stand-in for PRDownloader (not served here): why a download failed (an HTTP status that is not
// 2xx, a connection failure or a file that could not be written). The app only receives it;
// toString() gives the reason.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Download error: " + message;
    }
}
