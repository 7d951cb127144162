/*
 * Wraps the home SDK's callback-based calls (home detail, member list, home list, create, dismiss,
 * member removal, update) as cold Flows, or one suspend function, that deliver one FlowDataResult.
 * Each SDK-calling method suspends a coroutine, sends one request and resumes from the success or
 * error callback, wrapping data with TuyaErrorHandler or errors with RequestErrorType.TUYA. Home
 * detail requests share one companion lock while the request is issued, and they give up after 15
 * seconds with a timeout failure. getHomesDevs merges several getHomeDetail flows, and getHomeList
 * converts the private home-list query into BsHome values before emitting.
 */
package com.valvodex.modular.request.tuya

import com.valvodex.baseuslibrary.extension.onObjectCreated
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DeviceUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Modular涂鸦接口调用类-Home相关
 */
class TuyaHomeRequest {

    init {
        onObjectCreated()
    }

    /**
     * suspend方法获取家庭详情
     */
    suspend fun getHomeDetailSuspend(homeId: Long): FlowDataResult<HomeBean?> {
        // Waits at most 15_000 ms; if no callback resumes by then, withTimeoutOrNull cancels the
        // wait and returns null, and the elvis branch turns that into a failure carrying the
        // localized timeout text, which is null when appContext is null.
        val result = withTimeoutOrNull(15_000) {
            suspendCancellableCoroutine<FlowDataResult<HomeBean?>> {
                try {
                    // The lock is taken before the request and released in finally once
                    // getHomeDetail returns, so it covers issuing the request, not waiting for the
                    // callback; it is the same companion lock the Flow variant uses.
                    lock.lock()
                    ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
                        override fun onSuccess(bean: HomeBean?) {
                            // A successful callback with no bean is reported as a TUYA failure
                            // with code "-1" rather than as a success holding null.
                            if (bean == null) {
                                it.resumeCancellableWithDataResult<HomeBean?>(RequestErrorType.TUYA, errorCode = "-1", errorMsg = "get home detail error: null")
                                return
                            }
                            // Both device lists go through DeviceUtil.sortByHomeDisplayOrder
                            // before resuming, so callers receive them after that reordering.
                            DeviceUtil.sortByHomeDisplayOrder(bean.deviceList)
                            DeviceUtil.sortByHomeDisplayOrder(bean.sharedDeviceList)
                            it.resume(FlowDataResult.success(TuyaErrorHandler, bean))
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            // Errors pass the SDK's message and code straight into the result;
                            // unlike the Flow variant, this path logs nothing.
                            it.resumeCancellableWithDataResult<HomeBean?>(RequestErrorType.TUYA, errorMsg, errorCode)
                        }
                    })
                } finally {
                    lock.unlock()
                }
            }
        } ?: FlowDataResult.failure(TuyaErrorHandler, errorMsg = BaseApplication.appContext?.getString(R.string.modular_request_time_out))
        return result
    }

    companion object {
        /**
         * Shared by the instance suspend method and the companion getHomeDetail, so detail
         * requests from either path are issued one at a time.
         */
        private val lock = ReentrantLock()

        /**
         * 获取家庭详情
         */
        fun getHomeDetail(homeId: Long): Flow<FlowDataResult<HomeBean?>> {
            // Cold flow: the request is sent only when the flow is collected, each collection
            // sends a new one, and it emits one result per collection.
            return flow {
                val result = withTimeoutOrNull(15_000) {
                    suspendCancellableCoroutine<FlowDataResult<HomeBean?>> {
                        try {
                            lock.lock()
                            ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
                                override fun onSuccess(bean: HomeBean?) {
                                    if (bean == null) {
                                        it.resumeCancellableWithDataResult<HomeBean?>(RequestErrorType.TUYA, errorCode = "-1", errorMsg = "get home detail error: null")
                                        return
                                    }
                                    DeviceUtil.sortByHomeDisplayOrder(bean.deviceList)
                                    DeviceUtil.sortByHomeDisplayOrder(bean.sharedDeviceList)
                                    it.resume(FlowDataResult.success(TuyaErrorHandler, bean))
                                }

                                override fun onError(errorCode: String?, errorMsg: String?) {
                                    AppLog.error("get home detail error: code=$errorCode , msg=$errorMsg")
                                    it.resumeCancellableWithDataResult<HomeBean?>(RequestErrorType.TUYA, errorMsg, errorCode)
                                }
                            })
                        } finally {
                            lock.unlock()
                        }
                    }
                } ?: FlowDataResult.failure(TuyaErrorHandler, errorMsg = BaseApplication.appContext?.getString(R.string.modular_request_time_out) ?: "")
                emit(result)
            }
        }

        /**
         * 获取家庭用户列表
         */
        fun getHomeUserList(homeId: Long): Flow<FlowDataResult<List<MemberBean>?>> {
            return flow {
                // suspendCoroutine has no timeout and is not cancellable, so collection waits
                // until the SDK calls back.
                val result = suspendCoroutine<FlowDataResult<List<MemberBean>?>> {
                    ThingHomeSdk.getMemberInstance()
                        .queryMemberList(homeId, object : IThingGetMemberListCallback {
                            override fun onSuccess(memberList: List<MemberBean>?) {
                                // The member list is passed through as given, null included.
                                it.resume(FlowDataResult.success(TuyaErrorHandler, memberList))
                            }

                            override fun onError(errorCode: String?, errorMsg: String?) {
                                it.resumeWithDataResult<List<MemberBean>?>(RequestErrorType.TUYA, errorMsg, errorCode)
                            }
                        })
                }
                emit(result)
            }
        }

        /**
         * 获取家庭bs列表
         */
        fun getHomeList(): Flow<FlowDataResult<MutableList<BsHome>?>> {
            return queryHomeList().map {
                if (it.success) {
                    // Each HomeBean becomes a BsHome through BsHome.transforTuyaHome; a null list
                    // stays null and is still reported as success.
                    val list = it.data?.map { BsHome.transforTuyaHome(it) }?.toMutableList()
                    FlowDataResult.success(TuyaErrorHandler, list)
                } else {
                    // Failures are rebuilt for the new data type, keeping the code and message
                    // from the home-list result.
                    FlowDataResult.failure(RequestErrorType.TUYA, errorCode = it.code, errorMsg = it.message)
                }
            }
        }

        /**
         * 获取家庭列表
         */
        private fun queryHomeList(): Flow<FlowDataResult<MutableList<HomeBean>?>> {
            return flow {
                // Cancellable but without a timeout: collection waits until the SDK answers or the
                // collector is cancelled.
                val result = suspendCancellableCoroutine<FlowDataResult<MutableList<HomeBean>?>> {
                    ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
                        override fun onSuccess(homeList: MutableList<HomeBean>?) {
                            it.resume(FlowDataResult.success(TuyaErrorHandler, homeList))
                        }
                        override fun onError(errorCode: String?, errorMsg: String?) {
                            it.resumeCancellableWithDataResult<MutableList<HomeBean>?>(RequestErrorType.TUYA, errorMsg, errorCode)
                        }
                    })
                }
                emit(result)
            }
        }

        /**
         * 根据家庭列表获取家庭设备
         */
        fun getHomesDevs(defaultHomeId: Long?, homeList: List<BsHome>): Flow<FlowDataResult<MutableList<DeviceBean>>> {
            // 并发获取所有家庭详情
            val homeDetailFlowList = ArrayList<Flow<FlowDataResult<HomeBean?>>>()
            // Only homes whose type is HomeType.Tuya get a detail request, and the default home is
            // requested only when none qualify. For example, homes [Tuya 1, other 5, Tuya 2]
            // produce requests for 1 and 2, and defaultHomeId is not added.
            homeList.filter { it.homeType == HomeType.Tuya }.forEach {
                homeDetailFlowList.add(getHomeDetail(it.homeId.toLong()))
            }
            if (defaultHomeId != null && homeDetailFlowList.isEmpty()) {
                homeDetailFlowList.add(getHomeDetail(defaultHomeId))
            }
            // With no Tuya homes and no default id, an empty successful list is emitted without
            // any SDK call.
            if (homeDetailFlowList.isEmpty()) {
                return flow { emit(FlowDataResult.success(TuyaErrorHandler, mutableListOf<DeviceBean>())) }
            }

            // combine emits only after every detail flow has emitted; since each of those emits
            // once, the combined flow yields a single merged result.
            return combine(*homeDetailFlowList.toTypedArray()) { results: Array<FlowDataResult<HomeBean?>> ->
                // 所有家庭都获取成功时做处理，否则刷新失败
                results.forEach {
                    if (!it.success) {
                        // The first failed home stops the merge, and its trimmed message becomes
                        // the message of the whole result.
                        return@combine FlowDataResult.failure(TuyaErrorHandler, errorMsg = it.getTrimmedMessage())
                    }
                }
                // 把家庭列表中本家庭设备和分享设备去除，避免重复添加
                val result = arrayListOf<DeviceBean>()
                results.forEach {
                    // Devices of the home whose id equals defaultHomeId are skipped. With
                    // defaultHomeId 1 and results for homes 1 and 2, only home 2's deviceList is
                    // added. When defaultHomeId is null, a home whose data is null matches it and
                    // is skipped too.
                    if (it.data?.homeId != defaultHomeId) {
                        it.data?.deviceList?.let { list ->
                            result.addAll(list)
                        }
                    }
                }
                // Shared devices are taken only from the first result in the array. That result
                // follows the filtered home-list order, or it is the default home's detail when
                // that was the only request.
                if (defaultHomeId != null) {
                    // 加入共享设备
                    results.firstOrNull()?.data?.sharedDeviceList?.let { result.addAll(it) }
                }
                FlowDataResult.success(TuyaErrorHandler, result)
            }
        }

        /**
         * 创建家庭
         */
        fun createHome(
            name: String,
            latitude: Double,
            longitude: Double,
        ): Flow<FlowDataResult<BsHome?>> {
            return flow {
                // The home is created with the fixed value "none" and an empty list as the two
                // arguments after the coordinates; no timeout applies and the wait is not
                // cancellable.
                val result = suspendCoroutine<FlowDataResult<BsHome?>> { p ->
                    ThingHomeSdk.getHomeManagerInstance().createHome(name, latitude, longitude, "none", emptyList(), object : IThingHomeResultCallback {
                        override fun onSuccess(bean: HomeBean?) {
                            if (bean == null) {
                                // A null bean from the success callback is reported as a TUYA
                                // failure with a message and no code.
                                p.resumeWithDataResult<BsHome?>(RequestErrorType.TUYA, "create home fail", null)
                            } else {
                                p.resume(FlowDataResult.success(TuyaErrorHandler, BsHome.transforTuyaHome(bean)))
                            }
                        }
                        override fun onError(errorCode: String?, errorMsg: String?) {
                            p.resumeWithDataResult<BsHome?>(RequestErrorType.TUYA, errorMsg, errorCode)
                        }
                    })
                }
                emit(result)
            }
        }

        /**
         * 删除家庭
         */
        fun deleteHome(homeId: Long): Flow<FlowDataResult<String?>> {
            return flow {
                val result = suspendCoroutine<FlowDataResult<String?>> {
                    ThingHomeSdk.newHomeInstance(homeId).dismissHome(object : IResultCallback {
                        override fun onError(errorCode: String?, errorMessage: String?) {
                            it.resumeWithDataResult<String?>(RequestErrorType.TUYA, errorMessage, errorCode)
                        }
                        override fun onSuccess() {
                            // Success goes through resumeWithFlowResult with
                            // RequestErrorType.COMMEN_SUCCESS and a null message, rather than
                            // FlowDataResult.success as the other methods use.
                            it.resumeWithFlowResult<String?>(RequestErrorType.COMMEN_SUCCESS, errorMsg = null)
                        }
                    })
                }
                emit(result)
            }
        }

        /**
         * 离开家庭
         */
        fun leaveHome(homeId: Long): Flow<FlowDataResult<String>> {
            return flow {
                val result = suspendCoroutine<FlowDataResult<String>> {
                    // homeId is given as the id argument of the SDK's removeMember; success
                    // carries an empty string.
                    ThingHomeSdk.getMemberInstance().removeMember(homeId, object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            it.resumeWithDataResult<String>(RequestErrorType.TUYA, error, code)
                        }
                        override fun onSuccess() {
                            it.resume(FlowDataResult.success(TuyaErrorHandler, ""))
                        }
                    })
                }
                emit(result)
            }
        }

        /** Removes a member from its home; success carries an empty string. */
        fun removeMember(memberId: Long): Flow<FlowDataResult<String>> {
            return flow {
                val result = suspendCoroutine<FlowDataResult<String>> {
                    ThingHomeSdk.getMemberInstance().removeMember(memberId, object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            // The callback's code and error are declared non-null here and are
                            // passed unchanged into the TUYA failure.
                            it.resumeWithDataResult<String>(RequestErrorType.TUYA, error, code)
                        }
                        override fun onSuccess() {
                            it.resume(FlowDataResult.success(TuyaErrorHandler, ""))
                        }
                    })
                }
                emit(result)
            }
        }

        /**
         * 修改家庭名称
         */
        fun renameHome(homeId: Long, geoName: String, newName: String): Flow<FlowDataResult<String>> {
            return flow {
                val result = suspendCoroutine<FlowDataResult<String>> {
                    // Only newName and geoName come from the caller; latitude and longitude are
                    // sent as 0.0, with an empty list and false for the remaining arguments.
                    ThingHomeSdk.newHomeInstance(homeId).updateHome(newName, 0.0, 0.0, geoName, ArrayList<String>(), false, object : IResultCallback {
                        override fun onError(errorCode: String?, errorMsg: String?) {
                            it.resumeWithDataResult<String>(RequestErrorType.TUYA, errorMsg, errorCode)
                        }
                        override fun onSuccess() {
                            it.resume(FlowDataResult.success(TuyaErrorHandler, ""))
                        }
                    })
                }
                emit(result)
            }
        }
    }

}
