// Stand-in for Fast Android Networking (not served here): the listener that receives a response
// body parsed as an org.json.JSONObject.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
