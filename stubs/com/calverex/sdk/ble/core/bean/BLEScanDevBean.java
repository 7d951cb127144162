// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core.bean;

public class BLEScanDevBean {
    public Object isShare;
    public Object isBind;
    public Object devUuId;
    public Object deviceType;
    public Object address;
}
