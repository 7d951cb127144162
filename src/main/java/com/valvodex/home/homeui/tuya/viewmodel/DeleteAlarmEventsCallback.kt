/*
 * Relays the result of deleting home event list messages: failure posts the error text to
 * errorMessage, and success posts eventIds to deletedEventIds.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.android.user.api.IBooleanCallback

internal class DeleteAlarmEventsCallback(
    val viewModel: TuyaEventViewModel, val eventIds: List<String>
) : IBooleanCallback {
    override fun onError(code: String, error: String) {
        viewModel.errorMessage.postValue(error)
    }

    override fun onSuccess() {
        viewModel.deletedEventIds.postValue(eventIds)
    }

}
