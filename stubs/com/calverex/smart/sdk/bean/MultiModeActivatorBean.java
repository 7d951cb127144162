// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class MultiModeActivatorBean {
    public String uuid;
    public String mac;
    public String address;
    public com.calverex.smart.android.ble.api.ScanDeviceBean getScanDeviceBean() { return null; }
    public java.lang.String productId;
    public String devId;
    public Object token;
    public Object deviceType;
    public Object extendsData;
}
