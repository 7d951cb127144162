// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.ble.bean;

public class ThingMatterLeBean {
    public boolean isBLEGateway() { return false; }
    public com.calverex.smart.sdk.enums.MatterDeviceTypeEnum getDeviceType() { return null; }
    public boolean isThingMatter() { return false; }
    public int getMsv() { return 0; }
}
