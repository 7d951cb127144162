// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.enums;

public class MatterDeviceTypeEnum {
    public static final int ON_NETWORK = 1;
    public static final int THREAD = 2;
    public static final int WIFI = 3;
    public Object name() { return null; }
    public static final int UN_KNOW = 5;
}
