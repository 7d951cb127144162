/*
 * Passes camera QR activation callbacks into the view model's resultLiveData. An error becomes
 * FlowDataResult.error with its message and code, and success wraps the activated DeviceBean.
 * postValue lets these callbacks deliver from any thread.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagName
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class StartBindQrcodeListener(val viewModel: AddTuyaDeviceViewModel) :
    IThingSmartCameraActivatorListener {
    override fun onQRCodeSuccess(qrcodeUrl: String?) {
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Log.e(viewModel.tagName(), "onError: $errorMsg")
        viewModel.resultLiveData.postValue(
            FlowDataResult.error(
                errorMsg,
                errorCode
            )
        )
    }

    override fun onActiveSuccess(devResp: DeviceBean?) {
        Log.i(viewModel.tagName(), "onActiveSuccess: $devResp")
        viewModel.resultLiveData.postValue(FlowDataResult.success(devResp))
    }

}
