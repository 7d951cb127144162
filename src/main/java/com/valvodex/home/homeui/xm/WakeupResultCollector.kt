/*
 * Handles wake-up replies from a flow. It logs each reply and stores a status of 1 on the matching
 * device and child device. It then resets the refresh state for that serial and redraws the device
 * list.
 */
package com.valvodex.home.homeui.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.data.CommonXmMqttResultData
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.utils.AppLog
import com.drake.brv.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

class WakeupResultCollector(private val fragment: SubHomeFragment) : FlowCollector<CommonXmMqttResultData> {


    override suspend fun emit(value: CommonXmMqttResultData) {
        handleResult(value)
    }

    private suspend fun handleResult(result: CommonXmMqttResultData) {
        AppLog.log(
            Log.DEBUG,
            fragment.logTag(),
            "wakeup result:  $result"
        )
        // A decimal string such as "1.0" parses to 1.0 and truncates to 1. A missing value becomes
        // "null", which, like any non-numeric text, yields 0.
        val status = result.payload?.get("status").toString()
            .toFloatOrNull()?.toInt() ?: 0
        // A reply without a serial is dropped here, so refresh state and the list stay as they
        // were.
        val sn = result.expands?.sn ?: return
        AppLog.log(
            Log.DEBUG,
            fragment.logTag(),
            "status:  $status  sn: $sn"
        )
        if (status == 1) {
            XmDevRepository.findXmDevice(sn)?.deviceInfo?.online_status = status
            XmDevRepository.findChildDevice(sn)?.deviceInfo?.child_online_status = status
        }
        fragment.homeViewModel.resetRefreshing(sn)
        fragment.binding.rvDevices.bindingAdapter.notifyDataSetChanged()
    }

}
