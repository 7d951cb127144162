// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class ActivatorStatus {
    public static int PAIR_MATTER_STATUS = 1;
    public static final int PAIR_MATTER_STATUS_SEARCH_HOST = 2;
    public static Object currentStatus;
    public static final int ACTIVATING = 4;
    public static final int SUCCESS = 5;
    public static final int PASE_STATUS = 6;
    public static final int PAIRING_STATUS = 7;
    public static java.lang.String status;
    public static final int IDLE = 9;
    public static final int CLOUD_ACTIVATING = 10;
    public static final int COMMISSIONING = 11;
    public static final int THIRD_ACTIVATING = 12;
    public static Object pairingState;
    public static final int STATE_IDLE = 14;
}
