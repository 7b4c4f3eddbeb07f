// Stand-in for the OneSignal push SDK (not served here): the device's push state. Since the
// stand-in registers no device, the user (player) id it reports is null.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
