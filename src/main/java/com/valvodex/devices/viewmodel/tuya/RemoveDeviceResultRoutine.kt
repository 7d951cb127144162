/*
 * Finishes a device delete. The result always goes to the caller's callback first, then, only on
 * success, per-device cached entries are pruned and share cleanup is launched in the given scope.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// On a successful delete, drops the cached settings of the device and its shares.
fun handleDeleteResult(
    scope: CoroutineScope,
    functionResult: Function1<FlowDataResult<*>, Unit>,
    result: FlowDataResult<*>,
    viewModel: TuyaDeviceSettingViewModel,
    devId: String
) {
    functionResult.invoke(result)
    if (result.isSuccess) {
        // removeIf returns true only when an entry matched, so storage is rewritten only if the
        // in-memory list changed.
        if (viewModel.intercomModes.removeIf { it.devId == devId }) {
            MMKVUtils.mmkv?.encode("tuya_intercom_mode", viewModel.gson.toJson(viewModel.intercomModes))
        }
        if (viewModel.streamQualities.removeIf { it.devId == devId }) {
            MMKVUtils.mmkv?.encode("tuya_stream_quality", viewModel.gson.toJson(viewModel.streamQualities))
        }
        if (viewModel.p2pMutes.removeIf { it.devId == devId }) {
            MMKVUtils.putList("tuya_p2p_mute", viewModel.p2pMutes)
        }
        // The cached map is copied before removal and written back only when it held this device
        // id; a null cache is left alone.
        val cache = MMKVUtils.getIgnoreFirmwareMap()
        if (cache != null) {
            val mutableMap = cache.toMutableMap()
            if (mutableMap.containsKey(devId)) {
                mutableMap.remove(devId)
                MMKVUtils.putIgnoreFirmwareMap(mutableMap)
            }
        }
        scope.launch {
            deleteShareDevices(viewModel, devId)
        }
    }
}
