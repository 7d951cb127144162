/*
 * Collects the app's outlets for XM MQTT replies and notifications: many UnPeekLiveData fields, a
 * few shared flows, and getters that expose some fields under message-oriented names.
 * processOperationResponse and processResultData decide success or failure, fill in a fallback
 * failure text, and share one failureCount. When the device_timeout_notice preference is on, a run
 * of silent failures makes them push a device serial number into eventFlow. Each nested
 * NotificationStrategy maps one kind of XmMqttResponse onto the live data it is given, and
 * NotificationProcessor runs the strategy it was built with. Apart from failureCount, the class
 * holds no state beyond its live data and flows.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.data.CommonXmMqttResultData
import com.valvodex.modular.data.XmMqttResultData
import com.valvodex.modular.http.bean.EventNotify.BindDeviceEventNotify
import com.valvodex.modular.http.bean.FaceInputResult
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.http.bean.ThumbBean
import com.valvodex.modular.http.bean.XMStationPairResultBean
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.MMKVUtils
import com.xm.xm_mqtt.bean.XmMqttResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject
import unnamed.orDefault

/**
 * All outlets are instance fields, so the dispatch and the observers must hold the same
 * XmMqttResult instance for a posted value to reach anyone.
 */
class XmMqttResult {

    init {
        // Created but never stored.
        UnPeekLiveData.Builder<Any>().setAllowNullValue(true).create()
    }

    /**
     * Shared by processOperationResponse and processResultData, and it counts only while
     * device_timeout_notice is on. A counted failure increments it: an empty message in the first
     * method, code 0 in the second. A success in either method resets it to 0, and other failures
     * leave it unchanged. It is not reset on reaching 5, so the fifth, sixth and later counted
     * failures in a row each emit again.
     */
    var failureCount: Int = 0

    var statusLive: UnPeekLiveData<Boolean> =
        UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()

    var responseLive: UnPeekLiveData<XmMqttResponse> =
        UnPeekLiveData.Builder<XmMqttResponse>().setAllowNullValue(true).create()

    var resultDataLive: UnPeekLiveData<XmMqttResultData> =
        UnPeekLiveData.Builder<XmMqttResultData>().setAllowNullValue(true).create()

    var loginLive: UnPeekLiveData<Boolean> =
        UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()

    var bindDeviceEventLive: UnPeekLiveData<BindDeviceEventNotify> =
        UnPeekLiveData.Builder<BindDeviceEventNotify>().setAllowNullValue(true).create()

    var sharedStateLive: UnPeekLiveData<Boolean> =
        UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()

    var deviceAddLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceRemoveLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceUpdateLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceBindLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceUnbindLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceOnlineLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceOfflineLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceStatusLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceDataLive: UnPeekLiveData<XmMqttResultData> =
        UnPeekLiveData.Builder<XmMqttResultData>().setAllowNullValue(true).create()
    var deviceSettingLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceAlarmLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var deviceWifiLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var deviceFirmwareLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var deviceResetLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var otaResponseLive: UnPeekLiveData<XmMqttResponse> =
        UnPeekLiveData.Builder<XmMqttResponse>().setAllowNullValue(true).create()

    var deviceSyncLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var connectionStateLive: UnPeekLiveData<Boolean> =
        UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()


    var jsonPayloadLive: UnPeekLiveData<JSONObject> =
        UnPeekLiveData.Builder<JSONObject>().setAllowNullValue(true).create()
    var thumbLive: UnPeekLiveData<ThumbBean> =
        UnPeekLiveData.Builder<ThumbBean>().setAllowNullValue(true).create()

    var stationPairLive: UnPeekLiveData<XMStationPairResultBean> =
        UnPeekLiveData.Builder<XMStationPairResultBean>().setAllowNullValue(true).create()
    var devicePairLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceShareLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    var deviceTimerLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    var deviceGroupLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val deviceSceneLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val deviceLockLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val deviceCameraLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val snAndCodeLive: UnPeekLiveData<Pair<String, Int>> =
        UnPeekLiveData.Builder<Pair<String, Int>>().setAllowNullValue(true).create()

    val snLive: UnPeekLiveData<String> =
        UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()

    val mFormatSdBackLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val mStorageInfoBackLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val deviceRebootLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val deviceLogLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val deviceHistoryLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val deviceNoticeLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()


    val deviceMotionLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val deviceVoiceLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val deviceLightLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val deviceSwitchLive: UnPeekLiveData<XmDeviceInfo> =
        UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    val scanWifiListLive: UnPeekLiveData<List<ScanWifiResult>> =
        UnPeekLiveData.Builder<List<ScanWifiResult>>().setAllowNullValue(true).create()

    val networkReadyLive: UnPeekLiveData<Boolean> =
        UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()


    val faceInputLive: UnPeekLiveData<FaceInputResult> =
        UnPeekLiveData.Builder<FaceInputResult>().setAllowNullValue(true).create()


    /**
     * Has no replay and no buffer. With no collector, emit drops the value and returns at once.
     * Otherwise emit waits until every collector has taken the value, which the callers below cap
     * at 500 ms.
     */
    private val eventFlow = MutableSharedFlow<String?>()

    /**
     * Holds up to 10 undelivered pairs for slow collectors; an 11th evicts the oldest instead of
     * suspending the sender, so emit never waits.
     */
    private val notifyFlow = MutableSharedFlow<Pair<String?, String?>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view of notifyFlow, so collectors can receive but only this class can emit.
     */
    val mainNotifyFlow: SharedFlow<Pair<String?, String?>> = notifyFlow


    /**
     * Turns a command reply into an XmDeviceInfo whose isSuccess and msg callers read directly. A
     * missing payload or a false isResult both count as failure, and a failure without a payload
     * gets a fresh XmDeviceInfo, so the result is never null. Example: payload present, isResult
     * false, msg "busy" gives isSuccess false, msg "busy", and failureCount unchanged.
     */
    fun processOperationResponse(msgResponse: XmMqttResponse): XmDeviceInfo {
        var resultInfo = msgResponse.getPayload<XmDeviceInfo>(XmDeviceInfo::class.java)
        if (resultInfo == null || !msgResponse.isResult) {
            if (resultInfo == null) {
                resultInfo = XmDeviceInfo()
            }
            resultInfo.isSuccess = false

            // Five consecutive failures without a message emit the device serial number
            val deviceTimeoutNotice = MMKVUtils.getBoolean("device_timeout_notice", false)
            // Only silent failures count, and only while the preference is on; a failure that
            // carries a message neither increments nor resets failureCount.
            if (deviceTimeoutNotice && msgResponse.msg.isNullOrEmpty()) {
                failureCount++
                if (failureCount >= 5) {
                    resultInfo.msg = ""

                    // Runs outside any caller's scope, so this method returns without waiting for
                    // the emit. If collectors have not taken the serial within 500 ms, withTimeout
                    // cancels this launched coroutine alone.
                    GlobalScope.launch(Dispatchers.Default) {
                        withTimeout(500) {
                            Log.i(tag, "processOperationResponse 多次失败弹窗:  " + msgResponse.expands.sn)
                            eventFlow.emit(msgResponse.expands.sn)
                        }
                    }

                }
            }

            // A null or empty message falls back to the localized common_failed text. If
            // appContext is null, msg becomes null instead.
            resultInfo.msg = if (msgResponse.msg.isNullOrEmpty()) {
                BaseApplication.appContext?.getString(R.string.common_failed)
            } else {
                msgResponse.msg
            }
        } else {
            // Any success ends the failure streak, including one that processResultData counted.
            failureCount = 0
            resultInfo.isSuccess = msgResponse.isResult
            resultInfo.msg = msgResponse.msg
        }
        return resultInfo
    }

    /**
     * Follows the same failure accounting as processOperationResponse, with three differences: it
     * edits msgResultData in place, it returns nothing, and it counts a failure when code is 0
     * rather than when the message is empty. Example with the preference on: four failures with
     * code 0, then one with code 7, leave failureCount at 4 and emit nothing; a further code-0
     * failure makes it 5 and emits.
     */
    fun processResultData(msgResultData: XmMqttResultData) {

        if (!msgResultData.result) {
            val deviceTimeoutNotice = MMKVUtils.getBoolean("device_timeout_notice", false)
            if (deviceTimeoutNotice && msgResultData.code == 0) {
                failureCount++
                if (failureCount >= 5) {
                    GlobalScope.launch(Dispatchers.Default) {
                        withTimeout(500) {
                            // expands is nullable here, so the emitted serial can be null.
                            eventFlow.emit(msgResultData.expands?.sn)
                        }
                    }
                }
            }

            // orDefault is handed a block that yields the common_failed text, or an empty string
            // when there is no app context, so the block itself never yields null.
            msgResultData.msg = msgResultData.msg.orDefault {
                BaseApplication.appContext?.getString(R.string.common_failed) ?: ""
            }

        } else {
            failureCount = 0
        }
    }

    /**
     * One handler per notification kind; each implementation decides which live data, if any,
     * receives the response.
     */
    interface NotificationStrategy {
        fun handleNotification(response: XmMqttResponse)
    }

    class DeviceNotifyStrategy : NotificationStrategy {
        override fun handleNotification(response: XmMqttResponse) {
            if (response.isDeviceNotify) {
            }
        }
    }

    /**
     * Reads the BindDeviceEventNotify payload and marks it successful only when the response code
     * is 0. The code is copied as text, so 0 becomes "0". The payload is used as returned, so
     * getPayload is expected to yield one for these responses.
     */
    class BindDeviceNotifyStrategy(
        val resultLiveData: UnPeekLiveData<BindDeviceEventNotify>
    ) : NotificationStrategy {
        override fun handleNotification(response: XmMqttResponse) {
            val responseData =
                response.getPayload<BindDeviceEventNotify>(BindDeviceEventNotify::class.java)
            responseData.isSuccess = response.code == 0
            responseData.code = response.code.toString()
            Log.i(tag, "handleNotification: $responseData")
            resultLiveData.postValue(responseData)
        }

    }

    /**
     * Posts true only for response code 100401. Every other code leaves logoutLive untouched, so
     * this strategy never posts false.
     */
    class LogoutNotifyStrategy(
        val logoutLive: UnPeekLiveData<Boolean>
    ) : NotificationStrategy {
        override fun handleNotification(response: XmMqttResponse) {
            if (response.code == 100401) {
                logoutLive.postValue(true)
            }
        }

    }

    /**
     * Forwards the whole response without filtering; observers get the raw reply and must read its
     * fields themselves.
     */
    class UpgradeStatusStrategy(private val otaResultLive: UnPeekLiveData<XmMqttResponse>) :
        NotificationStrategy {
        override fun handleNotification(response: XmMqttResponse) {
            Log.i(tag, "handleNotification: ")
            otaResultLive.value = response
        }

    }

    /**
     * Sets true for code 0 and false for any other code, so observers see every shared-state
     * notification, not only the successful ones.
     */
    class UserSharedStrategy(private val mUserSharedLive: UnPeekLiveData<Boolean>) :
        NotificationStrategy {
        override fun handleNotification(response: XmMqttResponse) {
            Log.i(tag, "handleNotification: ")
            mUserSharedLive.value = response.code == 0
        }

    }

    // 通知处理器
    class NotificationProcessor(
        private var strategy: NotificationStrategy,
    ) {
        /**
         * Hands each response to the strategy fixed at construction, so one processor serves one
         * notification kind.
         */
        fun processNotification(response: XmMqttResponse) = strategy.handleNotification(response)
    }

    // The MQTT dispatch in SharedViewModel posts under the names below: each names the live data
    // above that carries its kind of message, or holds the replies of one message type.
    val bindDeviceNotify: UnPeekLiveData<BindDeviceEventNotify> get() = bindDeviceEventLive
    /**
     * logoutNotify and loginLive are the same object, as is each pair below, so a value posted
     * under either name reaches the observers of both.
     */
    val logoutNotify: UnPeekLiveData<Boolean> get() = loginLive
    val userSharedNotify: UnPeekLiveData<Boolean> get() = sharedStateLive
    val upgradeStatus: UnPeekLiveData<XmMqttResponse> get() = otaResponseLive
    /**
     * Carries the payload as a raw JSONObject rather than a parsed bean, so observers do their own
     * field lookups.
     */
    val deviceStatusChanged: UnPeekLiveData<JSONObject> get() = jsonPayloadLive
    val thumbUpdate: UnPeekLiveData<ThumbBean> get() = thumbLive
    val stationPairResult: UnPeekLiveData<XMStationPairResultBean> get() = stationPairLive
    val scanWifiList: UnPeekLiveData<List<ScanWifiResult>> get() = scanWifiListLive
    val faceInputResult: UnPeekLiveData<FaceInputResult> get() = faceInputLive
    /**
     * Holds a Pair of a String and an Int. devCountryCodeError is backed by a separate live data,
     * snLive, that holds only a String.
     */
    val devCountryCode: UnPeekLiveData<Pair<String, Int>> get() = snAndCodeLive
    val devCountryCodeError: UnPeekLiveData<String> get() = snLive
    val commandResult: UnPeekLiveData<Boolean> get() = statusLive
    val type10001ResultData: UnPeekLiveData<XmMqttResultData> get() = resultDataLive
    val type10029ResultData: UnPeekLiveData<XmMqttResultData> get() = deviceDataLive
    val type10048Result: UnPeekLiveData<Boolean> get() = networkReadyLive
    val wakeUpResult: UnPeekLiveData<Boolean> get() = connectionStateLive
    /**
     * Unlike the getters above, this is its own flow. It buffers one value and drops the older one
     * when full, so tryEmit always succeeds and a slow collector sees only the latest result.
     */
    val wakeUpResultFlow = MutableSharedFlow<CommonXmMqttResultData>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * From here on, each typeNNNNNResponse is a separate instance rather than an alias, so nothing
     * else in this class posts to it.
     */
    val type10002Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10003Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10005Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10006Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10010Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10012Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10015Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10017Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10019Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10023Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10032Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10030Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10034Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10042Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10044Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10045Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type10900Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    /**
     * The only typeNNNNNResponse field that holds the raw XmMqttResponse rather than an
     * XmDeviceInfo.
     */
    val type12000Response: UnPeekLiveData<XmMqttResponse> = UnPeekLiveData.Builder<XmMqttResponse>().setAllowNullValue(true).create()
    val type90000Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90001Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90002Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90003Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90005Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90006Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90009Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90010Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90011Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90012Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90013Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    val type90014Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()
    /** The solar panel calibration's reply (DeviceSettingViewModel.sendSolarPanelCalibration). */
    val calibrationResult get() = type90009Response
    /** The spotlight colour temperature's reply (DeviceSettingViewModel.spotlightPWM). */
    val colorTemperatureResult get() = type90011Response
    val type9998Response: UnPeekLiveData<XmDeviceInfo> = UnPeekLiveData.Builder<XmDeviceInfo>().setAllowNullValue(true).create()

    /**
     * Runs processResultData unchanged, so failureCount, eventFlow and msg are updated exactly as
     * described there.
     */
    fun handleResultData(msgResultData: XmMqttResultData) = processResultData(msgResultData)
}
