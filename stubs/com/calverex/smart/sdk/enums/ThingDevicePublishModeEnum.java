// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.enums;

/** The channel a dp command goes out on. */
public enum ThingDevicePublishModeEnum {
    ThingDevicePublishModeMqtt
}
