/*
 * Implements the SDK's result callback, which carries no payload. onSuccess reports completion,
 * and onError reports a code and an error text.
 */
package com.valvodex.modular.request.tuya

import com.calverex.smart.sdk.api.IResultCallback

// Unused stub: every member throws
internal class SetAutoUpgradeStatusCallback  : IResultCallback {
    init {
        throw NullPointerException()
    }

    override fun onError(code: String?, error: String?) {
        throw NullPointerException()
    }

    override fun onSuccess() {
        throw NullPointerException()
    }
}
