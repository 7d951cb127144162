/*
 * Fetches device firmware data through a lazily created XmRequest, and executeHttp wraps the call
 * into a FlowDataResult.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.repository.BaseRepository
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmRequest

class UpgradeRepository : BaseRepository() {

    private val xmHttpRequest by lazy { XmRequest() }

    suspend fun fetchDeviceInfo(deviceId: String?): FlowDataResult<FirmwareData<DeviceVersionBean>> {
        // The device id is passed on unchanged, null included.
        return executeHttp { xmHttpRequest.getDeviceFirmwareData(deviceId) }
    }
}
