/*
 * Receives the device's alarm type list and posts it, or an error string made of the code and
 * message, into the view model's alarmTypes or alarmTypesError fields.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean

class QueryAlarmMsgTypeListCallback(val viewModel: TuyaDevEventViewModel) : IThingResultCallback<MutableList<CameraMessageClassifyBean>> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        viewModel.alarmTypesError.postValue("$errorCode $errorMessage")
    }

    override fun onSuccess(result: MutableList<CameraMessageClassifyBean>?) {
        // A null result becomes an empty list.
        viewModel.alarmTypes.postValue(result ?: ArrayList())
    }
}
