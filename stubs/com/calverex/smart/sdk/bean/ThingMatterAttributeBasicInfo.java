// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

/**
 * Each setter has an empty body, so no value set here is kept.
 */
public class ThingMatterAttributeBasicInfo {
    public void setVendorName(java.lang.String p0) {}
    public void setVendorId(java.lang.Integer p0) {}
    public void setProductName(java.lang.String p0) {}
    public void setProductId(int p0) {}
    public void setNodeLabel(java.lang.String p0) {}
    public void setLocation(java.lang.String p0) {}
    public void setHardwareVersion(int p0) {}
    public void setHardwareVersionString(java.lang.String p0) {}
    public void setSoftwareVersion(int p0) {}
    public void setSoftwareVersionString(java.lang.String p0) {}
    public void setProductURL(java.lang.String p0) {}
    public void setProductLabel(java.lang.String p0) {}
    public void setSerialNumber(java.lang.String p0) {}
    public void setUniqueId(java.lang.String p0) {}
}
