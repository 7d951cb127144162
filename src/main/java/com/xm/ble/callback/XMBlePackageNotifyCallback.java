/*
 * Variant that receives parsed BleData; the raw-byte overload is left empty, so subclasses need
 * not implement it.
 */
package com.xm.ble.callback;

import com.xm.ble.bean.BleData;

public abstract class XMBlePackageNotifyCallback extends XMBleNotifyCallback {

    /**
     * 设备响应
     *
     */
    public abstract void onBleSignalReception(BleData bleData);

    @Override
    public void onBleSignalReception(byte[] data) {
    }

}
