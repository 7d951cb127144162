/*
 * Writes a long message to the error log in pieces of at most 3072 characters; it returns early on
 * an empty tag or an empty or null message.
 */
package com.valvodex.modular.utils;

import android.util.Log;

public class LogUtil {

    //Log 最长的限制
    private static final long[] LIMIT = {3072, 3072};

    public static void logLong(String TAG, String msg) {
        if (TAG.length() ==0 || msg==null || msg.length() == 0) {
            return;
        }
        if (msg.length() <= LIMIT[1]) {
            Log.e(TAG, msg);
        } else {
            // Example: 7000 characters log as 3072, 3072 and 856.
            while (msg.length() > LIMIT[0]) {
                String logStr = msg.substring(0, (int) LIMIT[0]);
                msg = msg.substring(logStr.length());
                Log.e(TAG, logStr);
            }
            Log.e(TAG, msg);
        }
    }
}
