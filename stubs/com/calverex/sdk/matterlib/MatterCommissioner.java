// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class MatterCommissioner {
    private static final MatterCommissioner SINGLETON = new MatterCommissioner();
    public static MatterCommissioner getInstance() { return SINGLETON; }
    public void setCompletionListener(Object p0) {}
    public void commissionOnNetwork(java.lang.Long p0, java.lang.String p1, int p2, int p3, long p4) {}
    public void commissionWifi(java.lang.String p0, java.lang.String p1, long p2) {}
    public void commissionThread(java.lang.String p0, long p1) {}
    public void writeFabricName(long p0) {}
}
