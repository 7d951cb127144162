// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class BWAuthData {
    public void setRandom(java.lang.String p0) {}
    public void setSign(java.lang.String p0) {}
    public void setMac(java.lang.String p0) {}
}
