package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlinx.coroutines.channels.Channel
import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.Continuation

/**
 * Block that starts deletePlaybackDataByDay(day, resultCallBack, operationDelegateCallBack);
 * the operation outcome is sent to [channel].
 */
fun TuyaLiveViewModel.deleteVideoAllDayStart(
    p2p: IThingSmartCameraP2P<Any>,
    dayStr: String,
    channel: Channel<Boolean>
): Continuation<FlowDataResult<Any?>>.() -> Unit = {
    p2p.deletePlaybackDataByDay(
        dayStr,
        DeleteVideoAllDayResultCallback(this@deleteVideoAllDayStart, this),
        DeleteVideoAllDayCallback(this@deleteVideoAllDayStart, channel)
    )
}
