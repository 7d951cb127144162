package com.xm.ble.utils;

import android.util.Log;

/**
 * Log lines of the BLE layer under one tag; isPrint turns them on and off.
 */
public final class BleLog {

    public static boolean isPrint = true;
    private static final String defaultTag = "XM-Ble";

    public static void d(String msg) {
        if (isPrint && msg != null) Log.d(defaultTag, msg);
    }

    public static void i(String msg) {
        if (isPrint && msg != null) Log.i(defaultTag, msg);
    }

    public static void w(String msg) {
        if (isPrint && msg != null) Log.w(defaultTag, msg);
    }

    public static void e(String msg) {
        if (isPrint && msg != null) Log.e(defaultTag, msg);
    }
}
