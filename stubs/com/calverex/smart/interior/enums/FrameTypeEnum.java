// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.enums;

public enum FrameTypeEnum {
    FRM_LAN_EXT_STREAM;
    public Object getType() { return null; }
}
