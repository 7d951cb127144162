// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.enums;

public enum MatterDeviceTypeEnum {
    ON_NETWORK, THREAD, WIFI, UN_KNOW;
}
