// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade over the mesh gateway.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;

public class MeshGwOtaTask extends OtaTaskProtocol {
    public MeshGwOtaTask(String devId) {
        super(devId, DevFirmwareMethodEnum.OTA_METHOD_BLE_MESH);
    }
}
