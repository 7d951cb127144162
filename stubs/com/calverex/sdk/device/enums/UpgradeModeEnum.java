// Stand-in for a class of the device-cloud SDK (its core is not part of this app): how a firmware
// upgrade is run.
package com.calverex.sdk.device.enums;

public enum UpgradeModeEnum {
    OTA(0);

    private final int mode;

    UpgradeModeEnum(int mode) { this.mode = mode; }

    public int getMode() { return mode; }
}
