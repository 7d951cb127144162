// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.bean;

public class DiscoveryBean {
    public void setDiscoveryType(Object p0) {}
    public void setParseObject(com.calverex.smart.sdk.bean.MatterDiscoveryInfo p0) {}
    public boolean isBLEGateway;
    public void setDiscoveryDiscriminator(int p0) {}
    public boolean isThingMatter() { return false; }
    public int getDeviceType() { return 0; }
    public int getDiscoveryDiscriminator() { return 0; }
    public boolean getDiscoveryType() { return false; }
    public Object getParseObject() { return null; }
    public Object getMsv() { return null; }
    public void setDeviceType(int p0) {}
    public void setThingMatter(boolean p0) {}
    public void setMsv(java.lang.Object p0) {}
}
