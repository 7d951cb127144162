// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.home.sdk.bean;

public class DeviceBizPropBean {
    public long getCloudConnectLastUpdateTime() { return 0L; }
    public void setCloudConnectLastUpdateTime(long p0) {}
    public int getGwBTSubDevOtaCap() { return 0; }
    public Object getDevId() { return null; }
    public void setOtaUpgradeStatus(int p0) {}
}
