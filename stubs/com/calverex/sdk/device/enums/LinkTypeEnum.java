// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the link a
// firmware upgrade goes over.
package com.calverex.sdk.device.enums;

public class LinkTypeEnum {
    public static final LinkTypeEnum LINK_BLE = new LinkTypeEnum();
    public static final LinkTypeEnum LINK_WIFI_3D = new LinkTypeEnum();
}
