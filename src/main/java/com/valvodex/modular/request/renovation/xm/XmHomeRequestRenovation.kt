/*
 * Turns callback-style XMHttp requests for the user's device list and for creating, deleting and
 * leaving families into suspend functions that return FlowDataResult. Each function gives
 * FlowDataResult.suspendRunNotNull a block, either a lambda or a Function1 class, that receives
 * the continuation, starts one XMHttp call and resumes that continuation from its HttpCallBack. A
 * response counts as successful only when it is non-null and isResult is true. Failures go through
 * RequestErrorHandler.resumeWithDataResult with the message and sometimes the code, and successes
 * go through FlowDataResult.successResult or RequestErrorHandler.resumeWithFlowResult. Calls share
 * no state beyond TAG, so they can run independently.
 */
package com.valvodex.modular.request.renovation.xm

import android.util.Log
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Holds no request state, so one instance can serve any number of concurrent suspend calls.
 */
class XmHomeRequestRenovation {

    @JvmField
    val TAG = "XmHomeRequestRenovation"

    /**
     * The lambda's receiver is the continuation, and each branch of both callbacks resumes it
     * once, so the coroutine waits until XMHttp calls back.
     */
    suspend fun getHomeList() = FlowDataResult.suspendRunNotNull<BindDeviceListBean> {
        XMHttp.toGetUserDeviceList(object : HttpCallBack<XMRspBase<Any>>() {
            override fun success(response: XMRspBase<Any>?) {
                Log.i(TAG, "getHomeList: $response")
                // A null response and one with isResult false both take the else branch below.
                if (response != null && response.isResult) {
                    // The is check handles whatever getPayload returns, so a null payload or an
                    // object of another type falls to the else branch.
                    when (val bindDeviceListBean =
                        response.getPayload(BindDeviceListBean::class.java)) {
                        is BindDeviceListBean -> {
                            // Called before the bean is handed to successResult, so the caller
                            // receives it after completeDevFamily has run.
                            bindDeviceListBean.completeDevFamily()
                            this@suspendRunNotNull.resumeWith(
                                Result.success(
                                    FlowDataResult.successResult(
                                        6,
                                        FlowDataResult.instance,
                                        bindDeviceListBean
                                    )
                                )
                            )
                        }
                        else -> {
                            // This branch is for a successful response whose payload is not a
                            // BindDeviceListBean; the message falls back to "" and the code is
                            // always "".
                            RequestErrorHandler.resumeWithDataResult(
                                4,
                                FlowDataResult.instance,
                                null,
                                response.msg ?: "",
                                "",
                                this@suspendRunNotNull
                            )
                        }
                    }
                } else {
                    // Logs at WARN through AppLog before resuming, so failed responses are
                    // recorded even if the caller drops the result.
                    AppLog.log(
                        Log.WARN,
                        TAG,
                        "getHomeList failed: $response"
                    )
                    // The response may be null here, so both msg and the code string may be passed
                    // as null.
                    RequestErrorHandler.resumeWithDataResult(
                        4,
                        FlowDataResult.instance,
                        null,
                        response?.msg,
                        response?.code?.toString(),
                        this@suspendRunNotNull
                    )
                }
            }

            override fun error(msg: String) {
                // Transport-level failure; it is logged at ERROR and then resumes with the
                // callback's message and an empty code.
                RequestErrorHandler.logWithIndex("getHomeList error: ", msg, Log.ERROR, TAG)
                RequestErrorHandler.resumeWithDataResult(
                    4,
                    FlowDataResult.instance,
                    null,
                    msg,
                    "",
                    this@suspendRunNotNull
                )
            }
        })
    }

    /**
     * 协程同步请求用户设备列表
     */
    private suspend fun getUserDeviceList() =
        FlowDataResult.suspendRunNotNull<BindDeviceListBean>(function = GetUserDeviceList2())

    /**
     * Inner so that the error callback can read the outer TAG; it has the same Function1 shape as
     * the lambdas passed to suspendRunNotNull. Compared with getHomeList it also calls
     * completeDevIndex, passes 6 instead of 4 and never passes a code.
     */
    private inner class GetUserDeviceList2 :
        Function1<Continuation<FlowDataResult<BindDeviceListBean>>, Unit> {
        override fun invoke(continuation: Continuation<FlowDataResult<BindDeviceListBean>>) {
            XMHttp.toGetUserDeviceList(object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(deviceListResp: XMRspBase<Any>?) {
                    // The safe call with == true covers both a null response and isResult false in
                    // one check.
                    if (deviceListResp?.isResult == true) {
                        when (val bindDeviceListBean =
                            deviceListResp.getPayload(BindDeviceListBean::class.java)) {
                            is BindDeviceListBean -> {
                                bindDeviceListBean.completeDevFamily()
                                // Runs after completeDevFamily, so the bean has gone through both
                                // steps in this order before it is returned.
                                bindDeviceListBean.completeDevIndex()
                                continuation.resumeWith(
                                    Result.success(
                                        FlowDataResult.successResult(
                                            6,
                                            FlowDataResult.instance,
                                            bindDeviceListBean
                                        )
                                    )
                                )
                            }
                            else -> {
                                // If the payload is missing or of the wrong type, the server
                                // message is used, or "Data bean params error" when msg is null.
                                RequestErrorHandler.resumeWithDataResult(
                                    6,
                                    FlowDataResult.instance,
                                    null,
                                    deviceListResp.msg ?: "Data bean params error",
                                    null,
                                    continuation
                                )
                            }
                        }
                    } else {
                        // deviceListResp may be null here, so the message falls back to "".
                        RequestErrorHandler.resumeWithDataResult(
                            6,
                            FlowDataResult.instance,
                            null,
                            deviceListResp?.msg ?: "",
                            null,
                            continuation
                        )
                    }
                }

                override fun error(msg: String) {
                    // Logged at DEBUG, unlike getHomeList's ERROR, with the outer instance's TAG.
                    RequestErrorHandler.logWithIndex("toUserLogin error: ", msg, Log.DEBUG, TAG)
                    RequestErrorHandler.resumeWithDataResult(
                        6,
                        FlowDataResult.instance,
                        null,
                        msg,
                        null,
                        continuation
                    )
                }
            })
        }
    }


    //创建家庭
    suspend fun createHome(name: String) = FlowDataResult.suspendRunNotNull<BsHome> {
        // The success path passes null as the data, so no BsHome object is built from the
        // response.
        XMHttp.toCreateFamily(name, object : HttpCallBack<XMRspBase<Any>>() {
            // The message may be null and is passed unchanged, with no code.
            override fun error(msg: String?) {
                RequestErrorHandler.resumeWithDataResult(
                    4,
                    FlowDataResult.instance,
                    null,
                    msg,
                    null,
                    this@suspendRunNotNull
                )
            }

            override fun success(rspBase: XMRspBase<Any>?) {
                // A null response or isResult false is a failure; the code is turned into a string
                // when it is present.
                if (rspBase == null || !rspBase.isResult) {
                    RequestErrorHandler.resumeWithDataResult(
                        4,
                        FlowDataResult.instance,
                        null,
                        rspBase?.msg,
                        rspBase?.code?.toString(),
                        this@suspendRunNotNull
                    )
                } else {
                    RequestErrorHandler.resumeWithFlowResult(4, FlowDataResult.instance, null, this@suspendRunNotNull)
                }
            }
        })
    }

    /**
     * 删除家庭
     * @param homeId
     */
    suspend fun deleteHome(homeId: String) =
        FlowDataResult.suspendRunNotNull<String>(function = DeleteHome(homeId))

    /**
     * Not inner, since it never reads TAG, and it carries homeId in a field so invoke can pass it
     * to toDeleteFamily.
     */
    private class DeleteHome(private val homeId: String) :
        Function1<Continuation<FlowDataResult<String>>, Unit> {
        override fun invoke(continuation: Continuation<FlowDataResult<String>>) {
            XMHttp.toDeleteFamily(homeId, object : HttpCallBack<XMRspBase<Any>>() {
                override fun error(msg: String?) {
                    RequestErrorHandler.resumeWithDataResult(
                        4,
                        FlowDataResult.instance,
                        null,
                        msg,
                        null,
                        continuation
                    )
                }

                override fun success(rspBase: XMRspBase<Any>?) {
                    // Same failure test as createHome, but here the code is not forwarded, only
                    // msg.
                    if (rspBase == null || !rspBase.isResult) {
                        RequestErrorHandler.resumeWithDataResult(
                            4,
                            FlowDataResult.instance,
                            null,
                            rspBase?.msg,
                            null,
                            continuation
                        )
                    } else {
                        // The deleted id is not echoed back; the data passed is null.
                        RequestErrorHandler.resumeWithFlowResult(4, FlowDataResult.instance, null, continuation)
                    }
                }
            })
        }
    }

    /**
     * 离开家庭
     * @param homeId
     */
    suspend fun leaveHome(homeId: String) = FlowDataResult.suspendRunNotNull<String> {
        // On success the result data is the homeId passed in, not anything read from the response.
        XMHttp.toExitShareFamily(homeId, object : HttpCallBack<XMRspBase<Any>>() {
            // A null message becomes "" so the error result always carries a non-null string.
            override fun error(msg: String?) {
                RequestErrorHandler.resumeWithDataResult(
                    6,
                    FlowDataResult.instance,
                    null,
                    msg ?: "",
                    null,
                    this@suspendRunNotNull
                )
            }

            // rspBase is declared non-null in this override, so it is read without a null check.
            override fun success(rspBase: XMRspBase<Any>) {
                if (!rspBase.isResult) {
                    RequestErrorHandler.resumeWithDataResult(
                        6,
                        FlowDataResult.instance,
                        null,
                        rspBase.msg ?: "",
                        null,
                        this@suspendRunNotNull
                    )
                } else {
                    // Resumes directly with successResult so the caller gets homeId back as a
                    // String.
                    this@suspendRunNotNull.resumeWith(
                        Result.success(
                            FlowDataResult.successResult(
                                6,
                                FlowDataResult.instance,
                                homeId
                            )
                        )
                    )
                }
            }
        }
        )

    }

}
