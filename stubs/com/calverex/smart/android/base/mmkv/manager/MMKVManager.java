// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.base.mmkv.manager;

public class MMKVManager {
    public void putString(java.lang.String p0, java.lang.String p1) {}
    public String getString(java.lang.String p0, java.lang.String p1) { return null; }
}
