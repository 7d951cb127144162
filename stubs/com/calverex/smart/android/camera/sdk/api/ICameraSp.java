// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk.api;

public class ICameraSp {
    public Object getBoolean(java.lang.String p0, boolean p1) { return null; }
    public Object getString(java.lang.String p0, java.lang.String p1) { return null; }
    public Object getInt(java.lang.String p0, int p1) { return null; }
    public Object getLong(java.lang.String p0, long p1) { return null; }
    public void putBoolean(java.lang.String p0, boolean p1) {}
    public void putInt(java.lang.String p0, int p1) {}
    public void putLong(java.lang.String p0, long p1) {}
    public void putString(java.lang.String p0, java.lang.String p1) {}
    public void clear() {}
}
