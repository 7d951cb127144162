// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device.enums;

public enum DevUpgradeStatusEnum {
    FAILURE, LOCALPREPARE, SUCCESS, UPGRADING, TIMEOUT, OTA_DEVICE_PID_TYPE;
    /** The status code a status bean carries: the constant's place in this list. */
    public final int status = ordinal();
}
