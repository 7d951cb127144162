/*
 * Relays the result of deleting messages: an error posts its text to the view model's
 * errorMessage, and success posts the deleted eventIds to deletedEventIds.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.android.user.api.IBooleanCallback

internal class DeleteAlarmDetailEventCallback(
    val viewModel: TuyaEventViewModel, val eventIds: List<String>
) : IBooleanCallback {
    override fun onError(code: String, error: String) {
        viewModel.errorMessage.postValue(error)
    }

    override fun onSuccess() {
        viewModel.deletedEventIds.postValue(eventIds)
    }
}
