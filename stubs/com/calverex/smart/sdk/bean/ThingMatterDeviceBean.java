// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class ThingMatterDeviceBean {
    public boolean isControl() { return false; }
    public boolean isThingMatter() { return false; }
    public void setCloudOnline(boolean p0) {}
    public long getFabricId() { return 0L; }
    public long getNodeId() { return 0L; }
    public void setDevId(java.lang.String p0) {}
    public void setControl(boolean p0) {}
    public int getThingProductId() { return 0; }
    public int getDevId() { return 0; }
    public void setMatterDevUuid(java.lang.String p0) {}
    public void setNodeId(long p0) {}
    public void setThingProductId(java.lang.String p0) {}
    public void setAccessType(int p0) {}
    public void setDeviceTypeEnum(com.calverex.smart.sdk.enums.MatterDeviceTypeEnum p0) {}
    public boolean getAccessType() { return false; }
    public int getDeviceTypeEnum() { return 0; }
    public Object getMatterDevUuid() { return null; }
    public void setFabricId(java.lang.Object p0) {}
}
