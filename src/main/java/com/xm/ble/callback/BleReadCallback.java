/*
 * Both hooks are abstract, so every reader must handle success and failure alike.
 */
package com.xm.ble.callback;

import com.xm.ble.exception.BleException;

/**
 * Result of reading a characteristic.
 */
public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
