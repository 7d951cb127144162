// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade over the mesh sub-device.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;

public class MeshSubOtaTask extends OtaTaskProtocol {
    public MeshSubOtaTask(String devId) {
        super(devId, DevFirmwareMethodEnum.OTA_METHOD_BLE_MESH);
    }
}
