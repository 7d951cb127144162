// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.enums;

public class DiscoveryCapability {
    public static Object to(int p0) { return null; }
}
