/*
 * Begins recording the camera stream to a local MP4 file in the app's video directory when invoked
 * with a continuation. The continuation is handed to StartRecordCallback, which resumes it once
 * the SDK answers.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StartRecordFlowLambda(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "startRecordFlow: start")
        val absolutePath = AppFileUtil.getVideoDirectory()
        // The name joins current epoch milliseconds and the device id, e.g. 1234_dev1.mp4, so two
        // recordings differ unless started in the same millisecond.
        val fileName = "${System.currentTimeMillis()}_${viewModel.devId}.mp4"
        camera.startRecordLocalMp4(absolutePath, fileName, BaseApplication.appContext, StartRecordCallback(viewModel, continuation))
    }
}
