// Stand-in for Fast Android Networking (not served here): the listener that receives a response
// body as raw text. A Java interface, so Kotlin callers may override with String or String?.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
