// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the frame types
// of the LAN protocol, each by its number.
package com.calverex.smart.interior.enums;

public enum FrameTypeEnum {
    FRM_LAN_EXT_STREAM;

    public int getType() { return ordinal(); }
}
