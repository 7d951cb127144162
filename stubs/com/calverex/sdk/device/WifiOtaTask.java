// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade over the Wi-Fi.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;

public class WifiOtaTask extends OtaTaskProtocol {
    public WifiOtaTask(String devId) {
        super(devId, DevFirmwareMethodEnum.OTA_METHOD_WIFI);
    }

    private String upgradeParam;

    public void setUpgradeParam(String upgradeParam) { this.upgradeParam = upgradeParam; }

    public void resume() {}
}
