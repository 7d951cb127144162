// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.device.bean;

public class ThingDevUpgradeStatusBean {
    public void setDevId(java.lang.String p0) {}
    public void setFirmwareType(int p0) {}
    public void setStatus(com.calverex.sdk.device.enums.DevUpgradeStatusEnum p0) {}
    public void setProgress(int p0) {}
    public void setErrorCode(java.lang.String p0) {}
    public void setErrorMsg(java.lang.String p0) {}
    public void setStatusTitle(java.lang.String p0) {}
    public void setStatusText(java.lang.String p0) {}
    public void setUpgradeModelEnum(com.calverex.sdk.device.enums.UpgradeModeEnum p0) {}
    public void setRemainTime(int p0) {}
}
