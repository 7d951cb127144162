// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class MatterDiscoveryInfo extends BaseDiscoveryInfo {
    public java.lang.String thingRotatingDeviceIdentifier;
    public java.lang.String rotatingDeviceIdentifier;
    public int discriminator;
    public int msv;
    public boolean isEnhanceCommissioningMethod() { return false; }
    public boolean thingActive;
    public java.lang.String ipAddress;
    public int port;
    public Object commissioningMode;
    public boolean containTCAS;
    public int vendorId;
    public int productId;
}
