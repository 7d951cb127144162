// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the type of an
// optional QR code element, in the order of CHIP's.
package com.calverex.smart.sdk.enums;

public enum OptionalQRCodeInfoTypeEnum {
    TYPE_UNKNOWN, TYPE_STRING, TYPE_INT32;

    public static OptionalQRCodeInfoTypeEnum to(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
