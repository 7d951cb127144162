// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.control;

public class ThingMatterController {
    public static final ThingMatterController INSTANCE = new ThingMatterController();
    public android.util.Pair<String, Integer> getIpAndPort(long p0, long p1) { return null; }
    public void setPairThingDevice(boolean p0) {}
    public String convertTLVToJson(java.lang.String p0) { return null; }
    public int writeActiveToken(long p0, java.lang.String p1) { return 0; }
}
