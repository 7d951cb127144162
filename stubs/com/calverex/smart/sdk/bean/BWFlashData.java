// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class BWFlashData {
    public void setMac(java.lang.String p0) {}
    public void setUuid(java.lang.String p0) {}
    public void setKey(java.lang.String p0) {}
}
