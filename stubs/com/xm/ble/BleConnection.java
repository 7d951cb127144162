// Stand-in for the BLE SDK's link to one device (its GATT connection needs a Bluetooth radio,
// which the host has not): it holds the device and has no link to close.
package com.xm.ble;

import com.xm.ble.data.BleDevice;

public class BleConnection {

    private final BleDevice device;

    public BleConnection(BleDevice device) {
        this.device = device;
    }

    public String getKey() {
        return device == null ? null : device.getKey();
    }

    public BleDevice getDevice() {
        return device;
    }

    public void disconnect() {
    }

    public void destroy() {
    }
}
