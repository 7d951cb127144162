// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a device's
// business properties.
package com.calverex.smart.home.sdk.bean;

public class DeviceBizPropBean {
    private String devId;
    private long cloudConnectLastUpdateTime;
    private int gwBTSubDevOtaCap;
    private int otaUpgradeStatus;

    public long getCloudConnectLastUpdateTime() { return cloudConnectLastUpdateTime; }
    public void setCloudConnectLastUpdateTime(long time) { this.cloudConnectLastUpdateTime = time; }
    public int getGwBTSubDevOtaCap() { return gwBTSubDevOtaCap; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public void setOtaUpgradeStatus(int status) { this.otaUpgradeStatus = status; }
}
