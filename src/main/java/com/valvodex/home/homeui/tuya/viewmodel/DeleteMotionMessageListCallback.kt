/*
 * Receives the outcome of a motion message deletion and posts either the deleted ids or an error
 * string into the given view model's LiveData fields.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.home.sdk.callback.IThingResultCallback

class DeleteMotionMessageListCallback(val viewModel: TuyaDevEventViewModel, val deletedIds: List<String>) : IThingResultCallback<Boolean> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        viewModel.deleteError.postValue("$errorCode $errorMessage")
    }

    override fun onSuccess(result: Boolean?) {
        viewModel.deletedIds.postValue(deletedIds)
    }
}
