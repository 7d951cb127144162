/*
 * Abstract callback with four event hooks and no default bodies, so every subclass must handle
 * start, failure, success and disconnect, even if only to ignore some.
 */
package com.xm.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.xm.ble.data.BleDevice;
import com.xm.ble.exception.BleException;

/**
 * Connection events of one BLE device.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
