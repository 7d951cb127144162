// Stand-in for a class of the device-cloud SDK (its core is not part of this app): reads which
// features an advertisement's capability flag offers. The SDK's flag layout is its own and is not
// known here, so no flag is read as offering the BLE-to-Wi-Fi wake.
package com.calverex.sdk.ble.core.protocol.entity;

public class SupportType {
    public static boolean isSupportBW(int flag) { return false; }
}
