// Stand-in for the device-cloud SDK's BLE logger (obfuscated names kept).
package com.calverex.sdk.bluetooth;

import android.util.Log;

public class qqdpqqd {
    public static void qddqppb(String tag, String msg) { Log.i(tag, msg); }
    public static void bdpdqbp(String tag, String msg) { Log.d(tag, msg); }
}
