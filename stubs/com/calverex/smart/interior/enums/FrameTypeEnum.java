// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.enums;

public class FrameTypeEnum {
    public static final int FRM_LAN_EXT_STREAM = 1;
}
