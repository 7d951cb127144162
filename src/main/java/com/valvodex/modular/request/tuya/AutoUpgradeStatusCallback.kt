/*
 * Implements the SDK's data callback for a nullable integer result. A value arrives through
 * onSuccess, or an error code and message arrive through onError.
 */
package com.valvodex.modular.request.tuya

import com.calverex.smart.sdk.api.IThingDataCallback

// Unused stub: every member throws
internal class AutoUpgradeStatusCallback : IThingDataCallback<Int?> {
    init {
        throw NullPointerException()
    }

    override fun onSuccess(data: Int?) {
        throw NullPointerException()
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        throw NullPointerException()
    }
}
