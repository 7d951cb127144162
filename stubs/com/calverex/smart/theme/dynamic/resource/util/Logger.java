// Stand-in for the theme library's logger (device-cloud SDK, not part of this app): the platform log.
package com.calverex.smart.theme.dynamic.resource.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ThingThemeRes";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
