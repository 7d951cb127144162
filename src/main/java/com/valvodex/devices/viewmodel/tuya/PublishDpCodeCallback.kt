/*
 * Result callback that builds a success result in onSuccess, or a failure result from the received
 * error code and message in onError, then throws a NullPointerException from either method.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.sdk.api.IResultCallback

class PublishDpCodeCallback() : IResultCallback {
    override fun onSuccess() {
        FlowDataResult.createSuccess(
            6,
            FlowDataResult.Companion,
            null
        )
        throw NullPointerException()
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        FlowDataResult.createFailure(4, errorCode, errorMessage, null)
        throw NullPointerException()
    }
}
