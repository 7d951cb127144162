package com.xm.ble;

import com.xm.ble.exception.BleException;

/**
 * Notifications of one characteristic: ready once they are turned on, an error if they could not
 * be, then each value the device sends.
 */
public interface GattEventListener {

    void onReady();

    void onError(BleException exception);

    void onCharacteristicChanged(byte[] data);
}
