/*
 * Base callback for enabling notifications and receiving raw device bytes. Subclasses implement
 * success, failure and reception, and an integer tag lets callers label each instance.
 */
package com.xm.ble.callback;

import com.xm.ble.exception.BleException;

public abstract class XMBleNotifyCallback {
    /**
     * 标签
     */
    private int tag;

    /**
     * 启用成功
     */
    public abstract void onNotifySuccess();

    /**
     * 启用失败
     *
     */
    public abstract void onNotifyFailure(BleException exception);

    /**
     * 设备响应
     *
     */
    public abstract void onBleSignalReception(byte[] data);

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
