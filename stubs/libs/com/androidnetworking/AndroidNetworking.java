// Stand-in for Fast Android Networking (not served here): the entry point. get/post/upload start a
// request builder; requests run over OkHttp on a background thread and report on the main thread
// (see common/ANRequest). Requests work whether or not initialize() was called.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    /**
     * Nothing needs setting up: the shared OkHttp client is made on the first request. Kept
     * because the app calls it, so calling it any number of times is harmless.
     */
    public static void initialize(Context context) {
    }

    /** A GET with no body. */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** A POST whose body parameters go out as application/x-www-form-urlencoded. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** A POST sent as multipart/form-data: string parts first, then file parts. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }
}
