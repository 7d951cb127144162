/*
 * Result callback for a list of strings: errors return Unit and success only tests for emptiness.
 */
package com.valvodex.modular.request.tuya

import com.calverex.smart.home.sdk.callback.IThingResultCallback

class QueryMotionDaysByMonthCallback : IThingResultCallback<MutableList<String>> {
    override fun onError(errorCode: String, errorMessage: String) = Unit

    /**
     * Unlike the alarm callback, the result here is declared non-null.
     */
    override fun onSuccess(result: MutableList<String>) {
        result.isEmpty()
    }
}
