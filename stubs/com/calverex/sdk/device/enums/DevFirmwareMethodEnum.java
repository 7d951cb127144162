// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the ways a
// firmware upgrade reaches a device.
package com.calverex.sdk.device.enums;

public enum DevFirmwareMethodEnum {
    OTA_METHOD_WIFI, OTA_METHOD_BLE, OTA_METHOD_BLE_MESH, OTA_METHOD_SIG_MESH, OTA_METHOD_GW_SUB;

    public int getMethodType() { return ordinal(); }
}
