// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device.enums;

public class DevUpgradeStatusEnum {
    public static final int FAILURE = 1;
    public static final int LOCALPREPARE = 2;
    public static final int SUCCESS = 3;
    public static final int UPGRADING = 4;
    public Object status;
}
