// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade over the local network.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;

public class LocalLanOtaTask extends OtaTaskProtocol {
    public LocalLanOtaTask(String devId) {
        super(devId, DevFirmwareMethodEnum.OTA_METHOD_WIFI);
    }
}
