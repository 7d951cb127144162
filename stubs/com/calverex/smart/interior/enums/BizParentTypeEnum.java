// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a home's
// sorted entry is.
package com.calverex.smart.interior.enums;

public enum BizParentTypeEnum {
    DEVICE(6),
    GROUP(5);

    private final int type;

    BizParentTypeEnum(int type) { this.type = type; }

    public int getType() { return type; }
}
