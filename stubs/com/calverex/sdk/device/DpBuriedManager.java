// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DpBuriedManager {
    private static final DpBuriedManager SINGLETON = new DpBuriedManager();
    public static DpBuriedManager getInstance() { return SINGLETON; }
    public Object getDpBuriedConfig() { return null; }
    public void recordDpEvent(java.lang.String p0, int p1, java.lang.String p2) {}
}
