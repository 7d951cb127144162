// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware.enums;

public class FrameTypeEnum {
    public static final int LAN_REQUEST_DEVICE_TYPE = 1;
}
