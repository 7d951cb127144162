// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a firmware
// upgrade of a sub-device through its gateway, or of the gateway itself when no sub-task is given.
package com.calverex.sdk.device;

import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;
import com.calverex.smart.sdk.bean.DeviceBean;

public class GwOtaTask extends OtaTaskProtocol {
    private final OtaTaskProtocol subTask;

    public GwOtaTask(DeviceBean deviceBean, OtaTaskProtocol subTask) {
        super(deviceBean.getDevId(), subTask != null ? subTask.getMethod() : DevFirmwareMethodEnum.OTA_METHOD_GW_SUB);
        this.subTask = subTask;
    }
}
