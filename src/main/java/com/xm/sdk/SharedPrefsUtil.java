/*
 * Stores one value under a key in the private "xm_sdk" preferences file. The typed setter is
 * chosen from the value's runtime class, and the write is committed asynchronously with apply.
 */
package com.xm.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values of the stream SDK in its own preferences file.
 */
public class SharedPrefsUtil {
    private static final String NAME = "xm_sdk";

    public static void putPref(Context context, String key, Object value) {
        // A null context or key stores nothing and returns quietly.
        if (context == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, for example a Double, is saved as its String.valueOf text and must
            // be read back with getString.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
