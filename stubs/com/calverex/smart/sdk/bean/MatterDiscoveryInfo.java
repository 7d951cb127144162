// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class MatterDiscoveryInfo {
    public java.lang.String thingRotatingDeviceIdentifier;
    public java.lang.String rotatingDeviceIdentifier;
    public com.calverex.smart.sdk.bean.UuidInfo uuidInfo;
    public int discriminator;
    public Object msv;
    public boolean isEnhanceCommissioningMethod() { return false; }
    public boolean thingActive;
    public java.lang.String ipAddress;
    public int port;
    public Object commissioningMode;
    public boolean containTCAS;
    public int vendorId;
    public int productId;
    public Object establishResult;
}
