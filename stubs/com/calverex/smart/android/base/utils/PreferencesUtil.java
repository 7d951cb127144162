// Stand-in for the device-cloud SDK's preference store, over the app's SharedPreferences.
package com.calverex.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Reads and writes booleans and strings in one private SharedPreferences file; writes apply
 * asynchronously.
 */
public class PreferencesUtil {
    private static SharedPreferences prefs() {
        return ThingBaseSdk.getApplication().getSharedPreferences("thing_sdk_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) { return prefs().getBoolean(key, def); }
    public static String getString(String key, String def) { return prefs().getString(key, def); }
    public static void set(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
    public static void set(String key, String value) { prefs().edit().putString(key, value).apply(); }
}
