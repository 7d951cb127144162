/*
 * Turns bind-manager callbacks into AddStationViewModel state. A bind-result message is acted on
 * only when its serial matches the one being bound: a reserve of 0 emits success on resultFlow,
 * and binding is then torn down whatever the outcome. Each device found is appended to
 * searchResults, and the list is republished. A search timeout moves stepState from 2 to 0 and, if
 * nothing was found, sets step 1; a timeout while stepState is 0 sets step 3.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.xm.ap.ApConstant
import com.xm.ap.ApMessage
import com.xm.ap.BindListener
import com.xm.sdk.bean.DevSearchInfo

class AddStationBindListener(private val addStationViewModel: AddStationViewModel): BindListener() {
    override fun onReceiveMessage(message: ApMessage) {
        when(message.cmd) {
            // bind result
            1536 -> {
                AppLog.log(Log.DEBUG, addStationViewModel.TAG(), "add station 绑定结果：${message.reserve}")
                // Messages for any other serial, or arriving when no serial is stored, are
                // ignored.
                if (addStationViewModel.getCurBindDevSnLiveData().value == message.sn) {
                    // Only reserve 0 emits anything, so a failed result reaches the collector only
                    // as the end of binding.
                    if (message.reserve == 0) {
                        // The flow has one buffer slot and DROP_OLDEST, so tryEmit never fails
                        // here.
                        addStationViewModel.resultFlow.tryEmit(
                            FlowDataResult.success(
                                message.sn
                            )
                        )
                    }
                    // Runs for success and failure alike, clearing the manager's listener and
                    // stopping it, so no later callbacks for this bind reach this object.
                    addStationViewModel.cancelBinding()
                }
            }
            // device is binding
            2048 -> {
                AppLog.log(Log.DEBUG, addStationViewModel.TAG(), "station 设备绑定中：${message.reserve}")
            }
        }
    }

    override fun onSendMessageResult(message: ApMessage) {
        AppLog.log(Log.DEBUG, addStationViewModel.TAG(), "onSendMessageResult ：$message")
    }

    override fun onSearchNewDevice(info: DevSearchInfo) {
        AppLog.log(Log.DEBUG, addStationViewModel.TAG(), "onSearchNewDevice: $info")
        // The list is changed in place, and nothing is added if the value is null.
        addStationViewModel.searchResults.value?.let {
            it.add(info)
        }
        // Posting the same list instance still makes LiveData notify observers, which is what
        // makes the new entry show.
        addStationViewModel.searchResults.let {
            it.postValue(it.value)
        }
    }

    override fun onSearchTimeOut() {
        AppLog.log(Log.DEBUG, addStationViewModel.TAG(), "onSearchTimeOut: ")
        // stepState reads 2 while a search runs, which is what bindStationWithToken posts.
        if (addStationViewModel.stepState.value == 2) {
            addStationViewModel.stepState.postValue(0)
            if (addStationViewModel.searchResults.value.isNullOrEmpty()) {
                addStationViewModel.setStep(1)
            }
        } else if (addStationViewModel.stepState.value == 0) {
            addStationViewModel.setStep(3)
        }
    }

    override fun onConnectState(state: ApConstant.ConnectState) {}

}
