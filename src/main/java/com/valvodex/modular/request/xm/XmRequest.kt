/*
 * Groups XM HTTP calls behind UnPeekLiveData fields and suspend functions. Instance methods fire
 * XMHttp requests whose callbacks write results into the matching field and failures into
 * errorMessage, so callers observe fields instead of reading return values. Companion functions
 * wrap XMHttp calls in FlowDataResult.suspendRunNotNull and hand the block's continuation receiver
 * to a callback that resumes it. getDeviceFirmwareData instead awaits XmDevApiImpl and maps the
 * bean through FirmwareDataMapper.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.api.impl.XmDevApiImpl
import com.valvodex.modular.http.bean.AppLinkURLBean
import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.http.bean.XmDeviceUserCustomBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.jalvivia.xmapi.xm_bean.GetEventListParams

class XmRequest {

    /**
     * Shared failure channel that the callbacks bound to this request post error text to. Like
     * every field here, it is built with setAllowNullValue(true), so null values can be delivered.
     */
    var errorMessage = UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()

    private var pushRegisterData = UnPeekLiveData.Builder<Any>().setAllowNullValue(true).create()

    var stringValue = UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()
    var stringEvent = UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()

    private var alarmEventList = UnPeekLiveData.Builder<Any>().setAllowNullValue(true).create()

    /**
     * Set by getEventList to the decoded DevEvent, or to an empty DevEvent when a code-0 response
     * has no payload.
     */
    var eventLiveData = UnPeekLiveData.Builder<DevEvent>().setAllowNullValue(true).create()
    /**
     * Receives the id list passed to deleteEventList once the server returns code 0.
     */
    var deletedEventNames = UnPeekLiveData.Builder<List<String>>().setAllowNullValue(true).create()
    var existDateLiveData = UnPeekLiveData.Builder<ExistDateBean>().setAllowNullValue(true).create()

    var deviceVersionLiveData = UnPeekLiveData.Builder<DeviceVersionBean>().setAllowNullValue(true).create()
    private var deviceVersionResetLiveData = UnPeekLiveData.Builder<Any>().setAllowNullValue(true).create()

    var deviceCustomLiveData = UnPeekLiveData.Builder<DeviceCustomBean>().setAllowNullValue(true).create()
    var appLinkLiveData = UnPeekLiveData.Builder<AppLinkURLBean>().setAllowNullValue(true).create()
    var linkedStatusLiveData = UnPeekLiveData.Builder<Int>().setAllowNullValue(true).create()
    var unlinkResultLiveData = UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()

    /**
     * The mapper runs only when the version call succeeded and returned a bean. A success with
     * null data takes the second branch too, where map receives a null function.
     */
    suspend fun getDeviceFirmwareData(sn: String?): FlowDataResult<FirmwareData<DeviceVersionBean>> {
        val deviceVersionResult = XmDevApiImpl.getDeviceVersionInfoSuspend(sn)
        val deviceFirmware = deviceVersionResult.data
        return if (deviceVersionResult.success && deviceFirmware != null) {
            deviceVersionResult.map(FirmwareDataMapper(deviceFirmware))
        } else {
            deviceVersionResult.map<FirmwareData<DeviceVersionBean>>(null)
        }
    }

    /**
     * Fetches events for the given params and posts the result to eventLiveData on code 0. A
     * non-zero code posts the server msg, which may be null, to errorMessage, and a null error
     * string posts nothing.
     */
    fun getEventList(data: GetEventListParams) {
        Log.i(tagOf(this@XmRequest), "getEventList: ${data.devices}")
        XMHttp.toGetEventList(data, object : HttpCallBack<XMRspBase<Any>>() {
            override fun error(err: String?) {
                err?.let { errorMessage.postValue(it) }
            }

            override fun success(result: XMRspBase<Any>?) {
                if ((result as XMRspBase<*>?)?.code == 0) {
                    eventLiveData.postValue(result.getPayload(DevEvent::class.java) as DevEvent? ?: DevEvent())
                } else {
                    (result as XMRspBase<*>?)?.let { errorMessage.postValue(it.msg) }
                }
            }
        })
    }

    /**
     * Returns nothing; the deleted ids arrive later through deletedEventNames, a failure through
     * errorMessage.
     */
    fun deleteEventList(idList: List<String>) {
        XMHttp.toDeleteEventList(idList, object : HttpCallBack<XMRspBase<Any>>() {
            override fun error(err: String?) {
                err?.let { errorMessage.postValue(it) }
            }

            override fun success(result: XMRspBase<Any>?) {
                if ((result as XMRspBase<*>?)?.code == 0) {
                    // The posted list is the idList passed in; the response body is not read for
                    // ids.
                    deletedEventNames.postValue(idList)
                } else {
                    (result as XMRspBase<*>?)?.let { errorMessage.postValue(it.msg) }
                }
            }
        })
    }

    /**
     * The link status of the platform ("Alexa", "Google") arrives through linkedStatusLiveData.
     */
    fun getLinkedAccountsStatus(platform: String) {
        XMHttp.toGetLinkedAccountsStatus(platform, LinkedAccountsStatusCallback(this))
    }

    /**
     * The app link for the platform and the code from oauth arrives through appLinkLiveData.
     */
    fun getAlexaAppLinkURL(platform: String, code: String) {
        XMHttp.toGetAlexaAppLinkURL(platform, code, AlexaAppLinkUrlCallback(this))
    }

    /**
     * These suspend functions need no instance and report through their return value, not through
     * the LiveData fields.
     */
    companion object {
        /**
         * Suspends until UserDeviceCustomCallback resumes the continuation that the block receives
         * as this.
         */
        suspend fun getUserDeviceCustom(sn: String, product: String): FlowDataResult<XmDeviceUserCustomBean?> {
            return FlowDataResult.suspendRunNotNull {
                XMHttp.toGetUserDeviceCustom(sn, product, UserDeviceCustomCallback(this))
            }
        }

        /**
         * Sends the bean as a map through the generic toCallAction under the action name
         * UpdateUserDeviceCustom. Success carries null data, not the bean.
         */
        suspend fun updateUserDeviceCustom(xmDeviceUserCustomBean: XmDeviceUserCustomBean): FlowDataResult<XmDeviceUserCustomBean?> {
            return FlowDataResult.suspendRunNotNull {
                XMHttp.toCallAction(
                    "UpdateUserDeviceCustom",
                    xmDeviceUserCustomBean.toMap(),
                    UpdateUserDeviceCustomCallback(this)
                )
            }
        }

        /**
         * Subscribes the token for the device, passing a fixed string and 0 as the remaining
         * arguments. Success carries no data.
         */
        suspend fun registerPushTokenSuspend(sn: String, token: String): FlowDataResult<Any?> {
            return FlowDataResult.suspendRunNotNull {
                XMHttp.toSubscribeSystemNotify(sn, token, "com.valvodex.security.ipc", 0, PushTokenCallback(this))
            }
        }
    }
}
