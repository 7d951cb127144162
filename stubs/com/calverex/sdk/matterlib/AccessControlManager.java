// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class AccessControlManager {
    public static void removeAccessControl(long p0) {}
    public static void writeAccessControlList(long p0, java.util.ArrayList<java.lang.Long> p1, Object p2) {}
    public static Object readDeviceType(long p0, int p1, com.calverex.smart.sdk.api.IMatterAttributeCallback<com.calverex.smart.sdk.enums.MatterDeviceTypeEnum> p2) { return null; }
    public static void readThingUuid(long p0, Object p1) {}
    public static class ThirdMatterParams {}
    public static Object readVendorAndProductId(java.lang.Object p0, long p1, com.calverex.smart.home.sdk.callback.IThingResultCallback<java.lang.Integer> p2) { return null; }
}
