// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.home.sdk.bean;

public class ProductRefBean {
    public boolean getStandardConfig() { return false; }
    public Object getProductId() { return null; }
    public void setStandardConfig(Object p0) {}
    public void setResptime(long p0) {}
}
