// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.network.audit.api;

public class AbsDomainReportEventService {
    public void report(java.lang.String p0, java.util.HashMap<java.lang.String,java.lang.Object> p1, java.lang.Integer p2, int p3) {}
}
