// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.nsd;

public class NsdResolver {
    public static Object bppdpdq() { return null; }
    public static NsdResolver getInstance() { return null; }
    public void resolve(java.lang.String p0, java.lang.String p1, int p2, int p3, com.calverex.sdk.matterlib.NsdResolveCallback p4) {}
}
