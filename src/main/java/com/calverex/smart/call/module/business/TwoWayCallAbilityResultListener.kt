/*
 * Adapts a network result listener to an optional boolean result callback. Failures pass on the
 * response's error code and message. Successes pass on the reply's enable value.
 */
package com.calverex.smart.call.module.business

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/**
 * Reports the "enable" flag of the two-way call ability response to the callback.
 */
internal class TwoWayCallAbilityResultListener(private val callback: IThingResultCallback<Boolean>?) :
    Business.ResultListener<JSONObject> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        apiName: String?
    ) {
        // A null response gives the callback a null code and a null message.
        callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        apiName: String?
    ) {
        // A null result or a missing enable entry yields null. A non-boolean enable value makes
        // the cast throw ClassCastException.
        callback?.onSuccess(bizResult?.get("enable") as Boolean?)
    }
}
