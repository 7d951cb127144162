// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core;

public class BleProtocolInit {
    public static BleProtocolInit getInstance() { return null; }
    public Object getContext() { return null; }
}
