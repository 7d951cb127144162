/*
 * Receives the SDK's answer to a clarity change made by applyVideoClarity. On success it stores
 * the reported clarity in statusLiveData, which StartLiveFlowBlock reads for startPreview.
 */
package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

/**
 * 视频清晰度设置回调
 *
 * 设置成功时用返回的清晰度值更新 statusLiveData
 *
 * 数据来源：TuyaLiveViewModel 实例
 *
 */
class VideoClarityCallback(
    private val viewModel: TuyaLiveViewModel
) : OperationDelegateCallBack {
    /**
     * 设置视频清晰度成功
     *
     * 功能：更新 statusLiveData 以反映新的清晰度值。
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // data must be decimal integer text for toInt; postValue allows calling from a non-main
        // thread.
        viewModel.statusLiveData.postValue(data.toInt())
    }

    /**
     * 设置失败时不做处理。
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}

}
