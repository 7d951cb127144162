/*
 * Finishes local MP4 recording for a waiting coroutine. On success the SDK's data string is used
 * as the video's path: it is logged together with the frame count gathered since
 * StartRecordCallback reset it, passed to the gallery save, announced by a toast, and only after
 * these calls is the continuation resumed. Failure logs the code and resumes with a data result.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.devices.R
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.blankj.utilcode.util.ToastUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class StopRecordCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        RequestErrorHandler.logWithIndex("stopRecordLocalMp4 onFailure :", errCode, 6, viewModel.logTag())
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "stopRecordLocalMp4 onSuccess: " + data + ", frame count: " + viewModel.frameCounter.get())
        AppFileUtil.saveVideoToGallery(BaseApplication.appContext, data, false)
        ToastUtils.showLong(R.string.video_saved_to_album)
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}
