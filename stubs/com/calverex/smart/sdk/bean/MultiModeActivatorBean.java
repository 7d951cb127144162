// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a
// multi-mode (BLE + Wi-Fi) activation sends to a device found by a BLE scan.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class MultiModeActivatorBean {
    private ScanDeviceBean scanDeviceBean;
    public String uuid;
    public String mac;
    public String address;
    public java.lang.String productId;
    public String devId;
    public Object token;
    public Object deviceType;
    public Object extendsData;
    public String ssid;
    public String pwd;
    public long homeId;
    /** The activation's time in ms. */
    public long timeout;

    public MultiModeActivatorBean() {}

    public MultiModeActivatorBean(ScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; }

    public ScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }
}
