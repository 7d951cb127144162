// Stand-in for the device-cloud SDK's key-value store wrapper (its core is not part of this app):
// one named store, kept in the host's SharedPreferences.
package com.calverex.smart.android.base.mmkv.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKVManager {
    private final SharedPreferences preferences;

    public MMKVManager(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(java.lang.String p0, java.lang.String p1) { preferences.edit().putString(p0, p1).apply(); }
    public String getString(java.lang.String p0, java.lang.String p1) { return preferences.getString(p0, p1); }
}
