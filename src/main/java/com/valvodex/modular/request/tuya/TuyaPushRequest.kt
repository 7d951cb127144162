/*
 * Registers a push token with the ThingHomeSdk push instance and turns its callback into a
 * coroutine result. It offers a Flow variant fixed to provider "fcm" and a suspend variant whose
 * provider the caller chooses. Each callback outcome goes to RequestErrorHandler together with the
 * waiting continuation, which completes it.
 */
package com.valvodex.modular.request.tuya

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.flow.Flow

class TuyaPushRequest {

    companion object {

        /**
         * 注册Push token
         */
        fun registerPushTokenFlow(token: String): Flow<FlowDataResult<Any>?> {
            // 15000L is passed to createFlowResume along with the block, and cont is the handle
            // that one of the two callbacks must complete.
            return FlowDataResult.createFlowResume<Any>(15000L) { cont ->
                ThingHomeSdk.getPushInstance().registerDevice(token, "fcm", object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        RequestErrorHandler.handleFlowResultError(code, error,cont,4)
                    }

                    override fun onSuccess() {
                        RequestErrorHandler.handleFlowResultSuccess(cont,7)
                    }
                })
            }
        }

        suspend fun registerPushTokenSuspend(token: String,pushProvider: String): FlowDataResult<Any>? = FlowDataResult.suspendRun {
            ThingHomeSdk.getPushInstance().registerDevice(token, pushProvider, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    // this@suspendRun is the receiver of the suspendRun block, handed on so that
                    // the error path completes the suspended call.
                    RequestErrorHandler.handleFlowResultError(code, error,this@suspendRun,4)
                }

                override fun onSuccess() {
                    RequestErrorHandler.handleFlowResultSuccess(this@suspendRun,7)
                }
            })
        }
    }
}
