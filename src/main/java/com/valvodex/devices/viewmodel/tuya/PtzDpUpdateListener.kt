/*
 * Logs the current memory_point_set value, read as a String from the view model's ptzDevice,
 * whenever the PTZ device reports a change to that data point; every other data-point code is
 * ignored.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.tag
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener

class PtzDpUpdateListener(private val viewModel: TuyaDevPTZViewModel) :
    IThingIPCPTZListener {
    override fun onPTZDeviceDpUpdate(dpCode: String?) {
        when (dpCode) {
            "memory_point_set" -> {
                val received = viewModel.ptzDevice?.getCurrentValue(
                    dpCode,
                    String::class.java
                )
                Log.d(
                    viewModel.tag(),
                    "DP_CODE_MEMORY_POINT_SET : $received"
                )
            }
        }
    }
}
