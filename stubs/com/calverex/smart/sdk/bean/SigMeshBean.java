// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class SigMeshBean {
    public String getMeshId() { return null; }
    public String getMeshKey() { return null; }
    public void setResptime(long p0) {}
}
