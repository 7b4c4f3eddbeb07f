// Stand-in for Fast Android Networking (not served here): the listener that receives a response
// body parsed with Gson (the app uses it for lists: ParsedRequestListener<List<X>>).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
