// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// SDK's settings store, kept in the app's SharedPreferences.
package com.calverex.smart.android.camera.sdk.api;

import android.content.SharedPreferences;

public class ICameraSp {
    private final SharedPreferences prefs;

    public ICameraSp(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void clear() { prefs.edit().clear().apply(); }
}
