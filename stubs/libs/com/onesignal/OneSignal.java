// Stand-in for the OneSignal push SDK (not served here). Push registration needs Google's push
// service and OneSignal's servers, neither of which is available, so this registers no device: it
// only remembers the settings it is given. The device state is null until both initWithContext
// and setAppId have been called, and afterwards a state whose getUserId() is null (no push player
// id was ever issued). The app reads it as `OneSignal.deviceState` from Kotlin; Kotlin makes no
// property of a static getter, so the state is the public static field deviceState.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    private static boolean initialized;

    /** Null before initialization; afterwards a state without a user (player) id. */
    public static volatile OSDeviceState deviceState;
    private static String appId;

    private OneSignal() {
    }

    /** Remembers the two log levels; nothing is logged since nothing happens. */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        OneSignal.logCatLevel = logCatLevel;
        OneSignal.visualLevel = visualLevel;
    }

    public static void initWithContext(Context context) {
        initialized = context != null;
        updateDeviceState();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        updateDeviceState();
    }

    private static void updateDeviceState() {
        deviceState = initialized && appId != null ? new OSDeviceState(null) : null;
    }
}
