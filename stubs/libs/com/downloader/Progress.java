// Stand-in for PRDownloader (not served here): bytes written so far and the total size
// (totalBytes is -1 when the server sends no Content-Length).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
