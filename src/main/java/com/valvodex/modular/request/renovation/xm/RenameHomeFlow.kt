/*
 * Renames a home through ThingHomeSdk as a cold Flow. Each collection sends one updateHome call
 * and emits one result: an empty string on success, or the SDK's message and code on failure.
 */
package com.valvodex.modular.request.renovation.xm

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun renameHome(homeId: Long, newHomeName: String, homeContact: String):Flow<FlowDataResult<String>> {
    return flow<FlowDataResult<String>> {
        emit(suspendCoroutine {continuation->
            ThingHomeSdk.newHomeInstance(homeId).updateHome(newHomeName, 0.0, 0.0, homeContact, mutableListOf(), false, object :
                IResultCallback {

                override fun onSuccess() {
                    continuation.resume(FlowDataResult.successResult(""))
                }

                override fun onError(code: String?, error: String?) {
                    continuation.resume(FlowDataResult.errorResult(error,code))
                }
            })
        })
    }
}
