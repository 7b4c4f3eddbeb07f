// Stand-in for PRDownloader (not served here): one download. start(listener) sends a GET with
// OkHttp on a background thread and streams the body into dirPath/fileName.part (dirPath is
// created if missing), renaming it to dirPath/fileName once complete, so a failed download leaves
// no file behind. A status that is not 2xx, a failed connection or a write error ends in
// onError(Error). onStartOrResume, onProgress (at most about ten times a second, and once at the
// end) and the outcome are all delivered on the main thread. There is no pause or cancel, so those
// listeners are kept but never called.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static OkHttpClient client;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id (a number unique within the process). */
    public int start(final OnDownloadListener listener) {
        int id = NEXT_ID.incrementAndGet();
        final File target = new File(dirPath, fileName);
        final File part = new File(dirPath, fileName + ".part");
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            fail(listener, "bad URL " + url + ": " + e.getMessage());
            return id;
        }
        if (onStartOrResumeListener != null) {
            final OnStartOrResumeListener started = onStartOrResumeListener;
            main(started::onStartOrResume);
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(listener, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    write(response.body(), target, part);
                    main(listener::onDownloadComplete);
                } catch (IOException e) {
                    part.delete();
                    fail(listener, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
        return id;
    }

    private void write(ResponseBody body, File target, File part) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body != null ? body.contentLength() : 0;
        long written = 0;
        long lastReport = 0;
        try (OutputStream out = new FileOutputStream(part)) {
            if (body != null) {
                try (InputStream in = body.byteStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        written += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= 100) {
                            lastReport = now;
                            reportProgress(written, total);
                        }
                    }
                }
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part + " to " + target);
        }
        reportProgress(written, total);
    }

    private void reportProgress(long written, long total) {
        final OnProgressListener progressListener = onProgressListener;
        if (progressListener != null) {
            final Progress progress = new Progress(written, total);
            main(() -> progressListener.onProgress(progress));
        }
    }

    private static void fail(final OnDownloadListener listener, String message) {
        final Error error = new Error(message);
        main(() -> listener.onError(error));
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
