/*
 * Turns ThingHomeSdk's callback-based home operations into suspend functions and flows that return
 * FlowDataResult. Detail lookups run under a 15-second timeout and take a lock shared by all
 * instances while the request is issued. They also pass both device lists through DeviceUtil
 * ordering before returning the bean. The list, create, delete and leave calls go through
 * FlowDataResult.suspendRunNotNull, and the list and create results are converted to BsHome. SDK
 * errors become error results that carry the SDK's message and code.
 */
package com.valvodex.modular.request.renovation.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.getTag
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DeviceUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume

class TuyaHomeRequestRenovation {
    private val tag = getTag()
    /**
     * Suspending form of getHomeDetail that waits up to 15 s for the callback. On timeout the wait
     * is cancelled and an error with the localized server-data message is returned; that message
     * is null if appContext is null.
     */
    suspend fun getHomeDetailSuspend(homeId: Long): FlowDataResult<HomeBean> {
        return withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<FlowDataResult<HomeBean>> { continuation ->
                homeLock.withLock {
                    ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
                        override fun onError(code: String?, msg: String?) {
                            AppLog.log(Log.ERROR,tag,"getHomeDetailSuspend error: code=$code msg=$msg")
                            continuation.resume(FlowDataResult.errorResult(msg, code))
                        }

                        override fun onSuccess(bean: HomeBean?) {
                            // A success callback without a bean is reported as an error with code
                            // -1, not as a success holding null.
                            if (bean == null) {
                                AppLog.log(Log.WARN, tag, "getHomeDetailSuspend failed: HomeBean is null")
                                continuation.resume(
                                    FlowDataResult.errorResult("get home detail error: null", "-1")
                                )
                                return
                            }
                            // Both device lists go through DeviceUtil.sortByHomeDisplayOrder
                            // before the bean is handed back.
                            DeviceUtil.sortByHomeDisplayOrder(bean.deviceList)
                            DeviceUtil.sortByHomeDisplayOrder(bean.sharedDeviceList)
                            continuation.resume(
                                FlowDataResult.successResult(bean)
                            )
                        }
                    })
                }
            }
        } ?: FlowDataResult.errorResult(
            BaseApplication.appContext?.getString(R.string.str_server_data_formate_error)
        )
    }
    /**
     * Queries the home list and converts each HomeBean into a BsHome.
     */
    suspend fun getHomeList():FlowDataResult<MutableList<BsHome>> {
        return FlowDataResult.suspendRunNotNull {
            ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
                override fun onError(code: String?, msg: String?) {
                    AppLog.log(Log.ERROR,tag,"getHomeList error: code=$code msg=$msg")
                    // On error the result still holds an empty list as data, next to the SDK
                    // message and code.
                    this@suspendRunNotNull.resume(FlowDataResult.failure(mutableListOf(),msg,code))
                }
                override fun onSuccess(homes: MutableList<HomeBean>?) {
                    // A null home list on success becomes an empty list.
                    this@suspendRunNotNull.resume(FlowDataResult.successResult(homes?: mutableListOf()))
                }
            })
        }.map {
            // Each HomeBean is converted to a BsHome, and null data maps to an empty list.
            it?.map { home->
                BsHome.transforTuyaHome(home)
            }?.toMutableList()?: mutableListOf()
        }
    }

    companion object {
        /**
         * 家庭相关锁
         */
        @JvmStatic
        private val homeLock = ReentrantLock()
    }
    //创建家庭
    suspend fun createHome(homeTitle: String, lon: Double, lat: Double): FlowDataResult<BsHome> = FlowDataResult.suspendRunNotNull {
            // The fixed string and the empty list fill the remaining createHome arguments; the
            // created HomeBean is converted to BsHome.
            ThingHomeSdk.getHomeManagerInstance().createHome(
                homeTitle, lon, lat, "none", listOf(), object : IThingHomeResultCallback {
                    override fun onError(code: String?, msg: String?) {
                        this@suspendRunNotNull.resume(
                            FlowDataResult.errorResult(msg, code)
                        )
                    }

                    override fun onSuccess(bean: HomeBean?) {
                        // A success callback with no bean is reported as a failure with a null
                        // code.
                        if (bean == null) {
                            this@suspendRunNotNull.resume(
                                FlowDataResult.errorResult("create home fail", null)
                            )
                        } else {
                            this@suspendRunNotNull.resume(
                                FlowDataResult.successResult(
                                    BsHome.transforTuyaHome(bean)
                                )
                            )
                        }
                    }
                })
        }

    //删除家庭
    suspend fun deleteHome(homeId:Long):FlowDataResult<String> {
        return FlowDataResult.suspendRunNotNull {
            // Calls dismissHome on the home instance for homeId; a success is built with
            // successResult() and no argument.
            ThingHomeSdk.newHomeInstance(homeId).dismissHome(object : IResultCallback{
                override fun onSuccess() {
                    this@suspendRunNotNull.resume(FlowDataResult.successResult())
                }
                override fun onError(code: String?, err: String?) {
                    this@suspendRunNotNull.resume(FlowDataResult.errorResult(err,code))
                }
            })
        }
    }
    //离开家庭
    suspend fun leaveHome(uid: Long): FlowDataResult<String> = FlowDataResult.suspendRunNotNull {
        // Removes the member with the given uid through the member instance; a success carries an
        // empty string as data.
        ThingHomeSdk.getMemberInstance().removeMember(uid, object : IResultCallback{
            override fun onSuccess() {
                this@suspendRunNotNull.resume(
                    FlowDataResult.successResult(""))
            }

            override fun onError(code: String, error: String) {
                this@suspendRunNotNull.resume(FlowDataResult.errorResult(error,code))
            }

        })
    }

    /**
     * 获取家庭详情
     */
    fun getHomeDetail(homeId: Long): Flow<FlowDataResult<HomeBean>> = flow {
        // Flow form of getHomeDetailSuspend, emitted once per collection. It uses the same
        // timeout, lock, null-bean check and device ordering. Errors are logged with the homeId,
        // and the timeout message falls back to an empty string when appContext is null.
        emit(
            withTimeoutOrNull(15000L) {
                suspendCancellableCoroutine<FlowDataResult<HomeBean>> { continuation ->
                    homeLock.withLock {
                        ThingHomeSdk.newHomeInstance(homeId)
                            .getHomeDetail(object : IThingHomeResultCallback {
                                override fun onError(code: String?, msg: String?) {
                                    AppLog.error("get home($homeId) detail error: code=$code , msg=$msg")
                                    continuation.resume(FlowDataResult.errorResult(msg, code))
                                }

                                override fun onSuccess(bean: HomeBean?) {
                                    // A null bean becomes an error with code -1 whose message
                                    // names the homeId.
                                    if (bean == null) {
                                        continuation.resume(
                                            FlowDataResult.errorResult(
                                                "get home($homeId) detail error: null",
                                                "-1"
                                            )
                                        )
                                    } else {
                                       DeviceUtil.sortByHomeDisplayOrder(bean.deviceList)
                                        DeviceUtil.sortByHomeDisplayOrder(bean.sharedDeviceList)
                                        continuation.resume(
                                            FlowDataResult.successResult(bean)
                                        )
                                    }
                                }
                            })
                    }
                }
            }
        ?: FlowDataResult.errorResult(
            BaseApplication.appContext?.getString(R.string.str_server_data_formate_error) ?: ""
        ))
    }
}
