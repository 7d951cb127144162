// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class OtaTaskProtocol {
    public Object getDevId() { return null; }
    public com.calverex.sdk.device.enums.DevFirmwareMethodEnum getMethod() { return null; }
    public void release() {}
    public void setUpgradeCallback(com.calverex.sdk.device.UpgradeCallback p0) {}
    public Object startTime;
    public void startUpgrade(com.calverex.smart.android.device.bean.UpgradeInfoBean p0) {}
    public void setFirmwareType(int p0) {}
    public void setProgress(int p0) {}
    public void setUpgradeMode(boolean p0) {}
    public void setStatus(java.lang.Object p0) {}
}
