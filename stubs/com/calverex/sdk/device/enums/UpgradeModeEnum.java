// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device.enums;

public class UpgradeModeEnum {
    public static final int OTA = 1;
    public Object getMode() { return null; }
}
