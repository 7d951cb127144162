// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p.toolkit.api;

public interface IStatEvent {
    void sendNativeLog(java.lang.String p0);
    void sendAPMLog(java.lang.String p0, java.lang.String p1);
    void sendFullLinkLog(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, long p5);
}
