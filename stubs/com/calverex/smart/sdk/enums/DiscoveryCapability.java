// Stand-in for a class of the device-cloud SDK (its core is not part of this app): how a Matter
// device can be found, in the order of the CHIP setup payload's capabilities.
package com.calverex.smart.sdk.enums;

public enum DiscoveryCapability {
    SOFT_AP, BLE, ON_NETWORK;

    public static DiscoveryCapability to(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
