/*
 * Reacts to each home lookup result by opening the device page that was waiting for it.
 * pendingDevId and pendingTimestamp must already hold the waiting device and playback time when a
 * result arrives, since they are read and then cleared here. A successful result picks a device
 * list, looks up the device by id and opens its page with a Bundle; a failed result only shows its
 * trimmed message.
 */
package com.valvodex.home.homeui.tuya

import android.os.Bundle
import com.valvodex.home.R
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects home lookup results and opens the device page that is waiting for them.
 */
internal suspend fun TuyaBaseEventDetailFragment.observeEvents() {
    tuyaShareViewModel.resultFlow.collect { result ->
        hideLoadingDialog()

        val deviceId = pendingDevId.get()
        val waitJumpEventTstamp = pendingTimestamp.get()
        // With no pending device id, the result is dropped once the loading dialog is hidden.
        if (deviceId.isNullOrEmpty()) return@collect
        // Resetting both fields lets each waiting request be handled by one result only.
        pendingDevId.set("")
        pendingTimestamp.set(-1L)

        if (result.success) {
            val allDevices = mutableListOf<DeviceBean>()
            // This marker selects the current home's shared devices; any other data is read as a
            // home id, with null falling back to 0.
            if (result.data == "share_dev_home_id_tuya") {
                allDevices.addAll(ThingHomeSdk.getDataInstance().getHomeShareDeviceList(sharedViewModel.getCurrentHome()?.homeId?.toLong() ?: 0))
            } else {
                allDevices.addAll(ThingHomeSdk.getDataInstance().getHomeDeviceList(result.data?.toLong() ?: 0))
            }

            val device = allDevices.firstOrNull { it.devId == deviceId }
            // The device was not found in the list, so a "deleted" toast is shown on the main
            // thread and no page opens.
            if (device == null) {
                withContext(Dispatchers.Main) { showToastMessage(getString(R.string.home_device_deleted)) }
                return@collect
            }

            val params = Bundle().apply {
                putString("intent_devId", deviceId)
                // The timestamp is sent only when positive, so the -1 reset value is never passed
                // on.
                if (waitJumpEventTstamp > 0L) {
                    putLong("intent_playback_timestamp", waitJumpEventTstamp)
                }
            }
            openDevicePage(params)
        } else {
            showToastMessage(result.getTrimmedMessage())
        }
    }
}
