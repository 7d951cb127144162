// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Matter
// pairing's status names, as the pairing sets and logs them.
package com.calverex.sdk.matterlib;

public class ActivatorStatus {
    public static int PAIR_MATTER_STATUS = 1;
    public static final int PAIR_MATTER_STATUS_SEARCH_HOST = 2;
    public static final String IDLE = "IDLE";
    public static final String PASE_STATUS = "PASE";
    public static final String PAIRING_STATUS = "PAIRING";
    public static final String COMMISSIONING = "COMMISSIONING";
    public static final String ACTIVATING = "ACTIVATING";
    public static final String CLOUD_ACTIVATING = "CLOUD_ACTIVATING";
    public static final String THIRD_ACTIVATING = "THIRD_ACTIVATING";
    public static final String SUCCESS = "SUCCESS";
    public static final int STATE_IDLE = 0;
    /** The commissioning session's status (IDLE when none is running). */
    public static String status;
    /** The step the pairing is at, for the logs. */
    public static String currentStatus;
    public static int pairingState = STATE_IDLE;
}
