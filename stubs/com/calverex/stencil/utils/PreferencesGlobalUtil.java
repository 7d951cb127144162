// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the app's
// global preferences, kept in the host's SharedPreferences.
package com.calverex.stencil.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.calverex.smart.sdk.ThingBaseSdk;

public class PreferencesGlobalUtil {
    private static SharedPreferences preferences() {
        return ThingBaseSdk.getApplication().getSharedPreferences("preferences_global", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(java.lang.String p0) { return preferences().getBoolean(p0, false); }
    public static void set(java.lang.String p0, boolean p1) { preferences().edit().putBoolean(p0, p1).apply(); }
    public static void set(java.lang.String p0, java.lang.String p1) { preferences().edit().putString(p0, p1).apply(); }
    public static String getString(java.lang.String p0) { return preferences().getString(p0, null); }
}
