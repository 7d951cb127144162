/*
 * Turns the callback-based XMHttp device-sharing calls into suspend functions that return
 * FlowDataResult values, while the two checkShareDeviceEvent calls delegate to XmDevShareApiImpl.
 * Each of the other four hands XMHttp an HttpCallBack whose error or success branch resumes the
 * waiting continuation. Replying to an invitation also posts its outcome to the two LiveData
 * fields, so observers learn of it as well as the caller. Sharing and unsharing build one
 * ShareParams per user id at ADMIN_SHARE level. They give up after 15 seconds with a failure
 * carrying a localized message or "Time out".
 */
package com.valvodex.modular.request.xm

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.api.impl.XmDevShareApiImpl
import com.valvodex.modular.http.bean.ShareLevel
import com.valvodex.modular.http.bean.devshare.DevShareDataBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.ShareParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class XmDevShareRequest {
    //设备分享成功
    val shareSuccessData = UnPeekLiveData<String>()
    //设备分享失败的提示信息
    val shareErrorData = UnPeekLiveData<String>()

    /**
     * 接收的设备分享请求的流
     */
    suspend fun checkShareDeviceEventFlow() = XmDevShareApiImpl.checkShareDeviceEvent().asFlow()

    /** The device share invitations waiting for this account, as one result. */
    suspend fun checkShareDeviceEvent() = XmDevShareApiImpl.checkShareDeviceEvent()

    /**
     * 获取用户设备分享列表
     */
    suspend fun getDevShareUserListSuspend() = FlowDataResult.suspendRunNotNull<DevShareDataBean> {
        // The callback is created inside suspendRunNotNull's block, so this@suspendRunNotNull is
        // the continuation that both branches resume.
        XMHttp.toGetShareDeviceList(1, object :HttpCallBack<XMRspBase<Any>>(){
            override fun error(msg: String?) {
                RequestErrorHandler.resumeWithDataResult(errorMsg =  msg ?: "",
                    continuation = this@suspendRunNotNull)
            }

            override fun success(xmRspBase: XMRspBase<Any>?) {
                // Success needs a non-null response with isResult true and code 0. Any other case
                // resumes with failureWithCode and the server's msg and code, so a null response
                // gives message "" and code "null", because toString on a null Int yields that
                // text.
                if(xmRspBase!=null && xmRspBase.isResult && xmRspBase.code == 0){
                    // The payload is parsed into DevShareDataBean, and the map below passes on
                    // only its list field.
                    val data = xmRspBase.getPayload(DevShareDataBean::class.java)
                    this@suspendRunNotNull.resume(FlowDataResult.success(data = data))
                }else{
                    this@suspendRunNotNull.resume(FlowDataResult.failureWithCode(errorMsg = xmRspBase?.msg?:"",
                        errorCode = xmRspBase?.code.toString()))
                }
            }
        })
    }.map {
        // Narrows the bean to its list, which stays null when the bean itself is null.
        it?.list
    }

    /**
     * 应答分享消息
     */
    suspend fun replyShareEvent(shareEventKey:String,replyData: String?,isCheck:Boolean) =  suspendCancellableCoroutine<FlowDataResult<String>> { continuation ->
        XMHttp.toReplyShareEvent(shareEventKey,isCheck,replyData,object : HttpCallBack<XMRspBase<Any>>() {
            override fun error(msg: String?) {
                // The message is posted to shareErrorData before the continuation resumes, so both
                // LiveData observers and the awaiting coroutine see the failure.
                shareErrorData.postValue(msg?:"")
                RequestErrorHandler.resumeCancellableWithDataResult(
                    errorMsg = msg?:"",
                    continuation = continuation
                )
            }

            override fun success(base: XMRspBase<Any>) {
                // Only isResult decides the outcome here, and the response code is not checked as
                // it is in the list request. On success the key goes both to shareSuccessData and
                // back to the caller as the result data.
                if(base.isResult){
                    shareSuccessData.postValue(shareEventKey)
                    continuation.resume(FlowDataResult.success(data = shareEventKey))
                }else{
                    shareErrorData.postValue(base.msg?:"")
                    RequestErrorHandler.resumeCancellableWithDataResult(
                        errorMsg = base.msg?:"",
                        continuation = continuation
                    )
                }
            }
        })
    }

    /**
     * 取消接受设备分享
     */
    suspend fun requestDelShareDevList(devId: String, list: List<String>?): FlowDataResult<String> {
        // Stays null when list is null, so toDeleteUserShareDevices receives null, while an empty
        // list gives an empty ArrayList instead.
        var shareParams: ArrayList<ShareParams>? = null
        list?.let {
            // The capacity matches the id count, and each id becomes a ShareParams at ADMIN_SHARE
            // level with false as its third argument.
            shareParams = ArrayList(list.size)
            it.forEach { shareId: String ->
                shareParams!!.add(
                    ShareParams(
                        shareId,
                        ShareLevel.ADMIN_SHARE.value,
                        false
                    )
                )
            }
        }
        // 15 * 1000L is 15000 ms. If no callback resumes within that time, withTimeoutOrNull
        // returns null and the elvis below builds the failure from the app string resource, or
        // "Time out" when appContext is null.
        return  withTimeoutOrNull(15 * 1000L) {
            suspendCancellableCoroutine { continuation ->
                XMHttp.toDeleteUserShareDevices(devId, shareParams, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun error(msg: String?) {
                        RequestErrorHandler.resumeCancellableWithDataResult(
                            errorMsg = msg ?: "",
                            continuation = continuation
                        )
                    }

                    override fun success(xmRspBase: XMRspBase<Any>?) {
                        // A null response or isResult false counts as failure with the server
                        // message, which may be null here. Success returns devId as its data.
                        if (xmRspBase==null || !xmRspBase.isResult) {
                            RequestErrorHandler.resumeCancellableWithDataResult(
                                errorMsg = xmRspBase?.msg,
                                continuation = continuation
                            )
                        } else {
                            continuation.resume(
                                FlowDataResult.success(
                                    data = devId
                                )
                            )
                        }
                    }
                })
            }
        } ?: FlowDataResult.failureWithCode(errorMsg =
        BaseApplication.appContext?.getString(R.string.recipe_ingredient_item) ?: "Time out")
    }


    /**
     * 将设备分享给指定用户
     */
    suspend fun requestShareDevToUserSuspend(devId: String, list: ArrayList<String>): FlowDataResult<List<String>> {

        return withTimeoutOrNull(15 * 1000L) {
            suspendCancellableCoroutine { continuation ->
                val shareParams = ArrayList<ShareParams>(list.size)
                // Builds one ADMIN_SHARE entry per user id, in list order, before toShareDevice is
                // called.
                list.forEach { shareId: String ->
                    shareParams.add(
                        ShareParams(
                            shareId,
                            ShareLevel.ADMIN_SHARE.value,
                            false
                        )
                    )
                }
                XMHttp.toShareDevice(devId, shareParams, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun error(msg: String?) {
                        RequestErrorHandler.resumeCancellableWithDataResult(
                            errorMsg = msg ?: "",
                            continuation =  continuation
                        )
                    }

                    override fun success(base: XMRspBase<Any>?) {
                        // On rejection the failure carries the server msg and code, plus the
                        // original id list as its data. Success resumes with null data.
                        if (null == base || !base.isResult) {
                            continuation.resume(
                                FlowDataResult.failure(
                                    errorMsg = base?.msg,
                                    errorCode = base?.code.toString(),
                                    data = list
                                )
                            )
                        } else {
                            continuation.resume(
                                FlowDataResult.success(
                                    data = null
                                )
                            )
                        }
                    }
                })
            }
        } ?: FlowDataResult.failureWithCode(
            errorMsg = BaseApplication.appContext?.getString(R.string.recipe_ingredient_item) ?: "Time out"
        )
    }

}
