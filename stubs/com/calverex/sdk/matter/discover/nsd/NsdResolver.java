// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.nsd;

public class NsdResolver {
    private static final NsdResolver SINGLETON = new NsdResolver();
    public static NsdResolver getInstance() { return SINGLETON; }
    /** The resolver (the same one as getInstance). */
    public static NsdResolver bppdpdq() { return SINGLETON; }
    /** Drops pending resolves on sign-out; resolve starts none here, so there is nothing to drop. */
    public void qddqppb() {}
    public void resolve(java.lang.String p0, java.lang.String p1, int p2, int p3, com.calverex.sdk.matterlib.NsdResolveCallback p4) {}
}
