// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one firmware
// upgrade task of a device. The upgrade itself needs the device cloud and the device, which this
// app does not reach, so a started upgrade fails at once with code "-1".
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;
import com.calverex.sdk.device.enums.UpgradeModeEnum;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;

public class OtaTaskProtocol {
    protected final String devId;
    private DevFirmwareMethodEnum method;
    private UpgradeCallback upgradeCallback;
    private UpgradeModeEnum upgradeMode;
    private int status;
    private int firmwareType;
    private int progress;
    public long startTime;

    public OtaTaskProtocol(String devId, DevFirmwareMethodEnum method) {
        this.devId = devId;
        this.method = method;
    }

    public String getDevId() { return devId; }

    public DevFirmwareMethodEnum getMethod() { return method; }

    public void setMethod(DevFirmwareMethodEnum method) { this.method = method; }

    public void setUpgradeCallback(UpgradeCallback upgradeCallback) { this.upgradeCallback = upgradeCallback; }

    public void setUpgradeMode(UpgradeModeEnum upgradeMode) { this.upgradeMode = upgradeMode; }

    public void setStatus(int status) { this.status = status; }

    public void setFirmwareType(int firmwareType) { this.firmwareType = firmwareType; }

    public void setProgress(int progress) { this.progress = progress; }

    public void startUpgrade(UpgradeInfoBean upgradeInfo) {
        if (upgradeCallback != null) {
            upgradeCallback.onFailure(upgradeInfo.getType(), "-1", "the device cloud is not available: " + devId);
        }
    }

    public void release() { upgradeCallback = null; }
}
