// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.nsd;

public class NsdResolver {
    public static Object bppdpdq() { return null; }
    private static final NsdResolver SINGLETON = new NsdResolver();
    public static NsdResolver getInstance() { return SINGLETON; }
    public void resolve(java.lang.String p0, java.lang.String p1, int p2, int p3, com.calverex.sdk.matterlib.NsdResolveCallback p4) {}
}
