// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade over BLE.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;

public class BleOtaTask extends OtaTaskProtocol {
    private final String extraTag;

    public BleOtaTask(String devId, String extraTag) {
        super(devId, DevFirmwareMethodEnum.OTA_METHOD_BLE);
        this.extraTag = extraTag;
    }
}
