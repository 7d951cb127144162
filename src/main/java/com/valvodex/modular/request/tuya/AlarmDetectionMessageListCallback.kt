/*
 * Result callback for a list of Any values: errors get no handling, and a successful list is
 * copied.
 */
package com.valvodex.modular.request.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback

class AlarmDetectionMessageListCallback : IThingResultCallback<MutableList<Any>> {
    override fun onError(errorCode: String, errorMessage: String) {

    }

    override fun onSuccess(item: MutableList<Any>?) {
        (item?.toMutableList() ?: return)
    }
}
