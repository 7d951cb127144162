// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover;

public class BluetoothHelper {
    public static final BluetoothHelper INSTANCE = new BluetoothHelper();
    public void onNotifyChipConnectionClosed(int p0) {}
}
