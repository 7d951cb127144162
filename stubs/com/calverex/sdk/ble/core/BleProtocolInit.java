// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core;

public class BleProtocolInit {
    private static final BleProtocolInit SINGLETON = new BleProtocolInit();
    public static BleProtocolInit getInstance() { return SINGLETON; }
    public android.content.Context getContext() { return com.calverex.smart.sdk.ThingBaseSdk.getApplication(); }
}
