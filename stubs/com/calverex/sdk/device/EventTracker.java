// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class EventTracker {
    public static void report(java.lang.String p0, java.util.HashMap<java.lang.String,java.lang.Object> p1) {}
}
