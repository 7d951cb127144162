// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware.enums;

public enum FrameTypeEnum {
    LAN_REQUEST_DEVICE_TYPE;
    public int getType() { return 0; }
}
