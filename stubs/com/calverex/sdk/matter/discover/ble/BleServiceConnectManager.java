// Stand-in for a class of the device-cloud SDK (its core is not part of this app): opens the BLE
// (GATT) connection to a Matter device found by the scan and tells the registered listener. This
// host has no Bluetooth LE, so each connection attempt reports its failure to that listener.
package com.calverex.sdk.matter.discover.ble;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;

public class BleServiceConnectManager {
    public static final BleServiceConnectManager INSTANCE = new BleServiceConnectManager();
    private static final String BLE_CONNECT_FAILED = "3004";
    private IDiscoveryServiceListener listener;

    public void registerConnectServiceListener(IDiscoveryServiceListener listener) {
        this.listener = listener;
    }

    public void releaseConnectResource() {
        listener = null;
    }

    public void dealWithScanResult(android.bluetooth.BluetoothDevice device) {
        reportNoConnection(device == null ? null : device.getAddress());
    }

    public void dealWithAutoScanResult(ScanLeBean scanLeBean, Object setupPayload) {
        reportNoConnection(scanLeBean == null ? null : scanLeBean.address);
    }

    private void reportNoConnection(String address) {
        IDiscoveryServiceListener current = listener;
        if (current != null) {
            current.onError(BLE_CONNECT_FAILED, "no Bluetooth LE connection to " + address + " on this host");
        }
    }
}
