/*
 * Keeps a cached "first time the user had a device" timestamp in step with two device
 * repositories, and serves the home screen's account calls: comment status, app upgrade, global
 * switches and device-share replies. From construction, two IO collectors watch the Xm and Tuya
 * device-list flows and, under one shared mutex, set or clear firstHasDevTime in UserData's local
 * cache. checkCommentStatus reads that timestamp, so its result depends on what those collectors
 * last saved. Share results and errors go out through shareInfoLiveData and messageLiveData, while
 * every other call runs in viewModelScope and stops when the ViewModel is cleared.
 */
package com.valvodex.home.business.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.home.business.ext.XmDevShareInviteExt
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.homemgr.xm.XMShareInfoDev
import com.valvodex.modular.http.bean.homemgr.xm.XmShareInfoListBean
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmDevShareRequest
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    /**
     * Set only by checkShareDeviceEvent when the request succeeds, with the response data, which
     * may itself be null.
     */
    val shareInfoLiveData = UnPeekLiveData<XmShareInfoListBean?>()
    /**
     * Set only by checkShareDeviceEvent when the request fails, with that request's trimmed
     * message.
     */
    val messageLiveData = UnPeekLiveData<String?>()
    /**
     * Created on first use and shared by checkShareDeviceEvent and both replyShareEvent overloads.
     */
    internal val xmDevShareRequest by lazy {
        XmDevShareRequest()
    }
    /**
     * Created on first use; all account calls in this class go through this one instance.
     */
    val accountRequest by lazy {
        AccountRequest()
    }

    init {
        viewModelScope.launch {
            // One mutex for both collectors below, so their read-modify-write passes over the
            // cached user info never interleave and one cannot save a stale copy over the other's
            // change.
            val lock = Mutex()
            launch(Dispatchers.IO) {
                // The emitted value is ignored and only triggers the check. The state is re-read
                // from both repositories, so this block and the Tuya one below reach the same
                // answer.
                XmDevRepository.instance.devicesListFlow.collect {
                    lock.withLock {
                        val userInfoBean = UserData.getLocalCache()
                        val homes = HomeRepository.tuyaHomeRepository.homeList.toMutableList()
                        val hasTuyaDev = homes.any {
                            TuyaDevRepository.instance.getHomeDevices(it).isNotEmpty()
                        }
                        val hasXmDev = XmDevRepository.instance.getAllDevices()
                            .isNotEmpty()
                        // The time is set only when none is stored and some device exists, and
                        // cleared only when both sources are empty. For example, with a stored
                        // time and one Xm device left, neither branch runs and the earlier time is
                        // kept.
                        if (userInfoBean.firstHasDevTime == null && (hasTuyaDev || hasXmDev)) {
                            AppLog.log(
                                Log.DEBUG,
                                logTag(this@HomeViewModel),
                                "update firstHasDevTime from xm"
                            )
                            // Wall-clock milliseconds, later sent by checkCommentStatus to the
                            // account request.
                            userInfoBean.firstHasDevTime = System.currentTimeMillis()
                            UserData.saveLocalCache(userInfoBean)
                        } else if (userInfoBean.firstHasDevTime != null && !hasTuyaDev && !hasXmDev) {
                            AppLog.log(
                                Log.DEBUG,
                                logTag(this@HomeViewModel),
                                "remove firstHasDevTime from xm"
                            )
                            userInfoBean.firstHasDevTime = null
                            UserData.saveLocalCache(userInfoBean)
                        }
                    }
                }
            }
            // The same pass as above, triggered by Tuya list changes; only the log text differs.
            launch(Dispatchers.IO) {
                TuyaDevRepository.instance.devicesListFlow.collect {
                    lock.withLock {
                        val userInfoBean = UserData.getLocalCache()
                        val homes = HomeRepository.tuyaHomeRepository.homeList.toMutableList()
                        val hasTuyaDev = homes.any {
                            TuyaDevRepository.instance.getHomeDevices(it).isNotEmpty()
                        }
                        val hasXmDev = XmDevRepository.instance.getAllDevices()
                            .isNotEmpty()
                        if (userInfoBean.firstHasDevTime == null && (hasTuyaDev || hasXmDev)) {
                            AppLog.log(
                                Log.DEBUG,
                                logTag(this@HomeViewModel),
                                "update firstHasDevTime from tuya"
                            )
                            userInfoBean.firstHasDevTime = System.currentTimeMillis()
                            UserData.saveLocalCache(userInfoBean)
                        } else if (userInfoBean.firstHasDevTime != null && !hasTuyaDev && !hasXmDev) {
                            AppLog.log(
                                Log.DEBUG,
                                logTag(this@HomeViewModel),
                                "remove firstHasDevTime from tuya"
                            )
                            userInfoBean.firstHasDevTime = null
                            UserData.saveLocalCache(userInfoBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a failure with code "7" without calling the server when no first-device time is
     * stored, and the same failure when the request yields null.
     */
    suspend fun checkCommentStatus(): FlowDataResult<CommentBean> {
        val firstHasDevTime = UserData.getLocalCache().firstHasDevTime
        return if (firstHasDevTime == null) {
            FlowDataResult.failure(
                message = FlowDataResult.defaultMessage,
                code = "7"
            )
        } else {
            // The stored first-device time is the only value passed to the request.
            accountRequest.checkCommentStatus(firstHasDevTime)
                ?: FlowDataResult.failure<CommentBean>(
                    message = FlowDataResult.defaultMessage,
                    code = "7"
                )
        }
    }

    fun checkShareDeviceEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO and posts to exactly one of the two live data per call.
            xmDevShareRequest.checkShareDeviceEvent().run {
                if (success) {
                    shareInfoLiveData.postValue(data)
                } else {
                    messageLiveData.postValue(trimmedMessage)
                }
            }
        }
    }

    /** Loads what the home screen needs from the account service: the global switches. */
    fun loadData() = getGlobalConstants()

    /** Reports the upgrade the server offers (null if none or on failure) with its message. */
    fun checkAppUpgrade(onResult: (AppUpgradeBean?, String) -> Unit) {
        viewModelScope.launch {
            // The request runs on IO, then onResult runs on viewModelScope's own dispatcher, the
            // main thread.
            val result = withContext(Dispatchers.IO) { accountRequest.checkAppUpgrade() }
            // A null message becomes an empty string, so callers always get non-null text.
            onResult(result.data, result.message ?: "")
        }
    }

    fun getGlobalConstants() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only these two keys are requested, and only they are handled below.
            val globalConstants = arrayOf(
                "tuya_assistant_switch",
                "device_timeout_notice"
            )
            val flowResult = accountRequest.getGlobalConstants(globalConstants)
            if (flowResult.success) {
                // Starts with every requested key. Each label found in the response is removed,
                // leaving the keys the server did not return.
                val removeKeys = globalConstants.toMutableSet()
                val data = flowResult.data
                if (!data.isNullOrEmpty()) {
                    AppLog.log(Log.DEBUG, logTag(this@HomeViewModel), "dict values: $data")
                    data.forEach {
                        removeKeys.remove(it.label)
                        when (it.label) {
                            "tuya_assistant_switch", "device_timeout_notice" -> {
                                // 默认值为1
                                val flag = it.value.toIntOrNull() ?: 1
                                // Stored as true only when the value parses to 0. For example, "0"
                                // gives true, "1" gives false, and "abc" falls back to 1 and also
                                // gives false.
                                MMKVUtils.putBoolean(it.label, flag == 0)
                            }
                        }
                    }
                }
                // Keys the server left out are deleted from storage rather than kept from an
                // earlier response. Nothing is stored or deleted when the request fails. The !!
                // throws if mmkv has not been set up.
                if (removeKeys.isNotEmpty()) {
                    MMKVUtils.mmkv!!.removeValuesForKeys(removeKeys.toTypedArray())
                }
            }
        }
    }

    /**
     * 回复分享事件
     * @param isReply 接受或拒绝
     */
    fun replyShareEvent(
        shareId: String,
        isReply: Boolean,
        dev: XMShareInfoDev?
    ): Job {
        // The returned Job finishes after the reply and, when one is sent, the state report.
        return viewModelScope.launch(Dispatchers.IO) {
            // With no device the reply is still sent, using an empty serial.
            val sn = dev?.sn ?: ""
            xmDevShareRequest.replyShareEvent(shareId, sn, isReply)
                .run {
                    // The report needs the device's name, model and serial, so it is sent only
                    // after a successful reply with a device given.
                    if (success && dev != null) {
                        val devices = ArrayList<DevShareStateChangeParams.Device>()
                        devices.add(
                            DevShareStateChangeParams.Device(
                                deviceName = dev.device_name,
                                model = dev.model,
                                sn = dev.sn
                            )
                        )
                        // acceptState is 0 for accept and 1 for reject; receiveAccount falls back
                        // to an empty string when no account is cached.
                        val params = DevShareStateChangeParams(
                            acceptState = if (isReply) {
                                0
                            } else {
                                1
                            },
                            deviceList = devices,
                            receiveAccount = UserData.getAccountBean()?.accountInfo?.account
                                ?: "",
                            dataFrom = 2
                        )
                        accountRequest.reportDevShareStateChange(params)
                    }
                }
        }
    }

    /**
     * 同时回复分享邀请事件
     * @param isReply 接受或拒绝
     */
    fun replyShareEvent(
        isReply: Boolean,
        shareInfo: XmDevShareInviteExt.ShareInviteInfo
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // 多设备分享
        val shareInfoList = shareInfo.childShareInfoList?.toMutableList() ?: arrayListOf()
        // The invite itself goes first, followed by its child invites, so an invite without
        // children becomes a list of one.
        shareInfoList.add(0, shareInfo)
        // Replies are sent concurrently, one async per invite, and the returned Job waits for all
        // of them through the awaits at the end.
        shareInfoList.map { info ->
            async {
                xmDevShareRequest.replyShareEvent(info.share_id, info.dev?.sn ?: "", isReply)
                    .run {
                        if (success) {
                            // The report is launched in viewModelScope rather than as a child of
                            // this job, so the returned Job can finish before the reports do.
                            // Invites without a device still get a reply but no report.
                            viewModelScope.launch(Dispatchers.IO) {
                                info.dev?.let {
                                    val params = DevShareStateChangeParams(
                                        acceptState = if (isReply) {
                                            0
                                        } else {
                                            1
                                        },
                                        deviceList = arrayListOf(
                                            DevShareStateChangeParams.Device(
                                                deviceName = it.device_name,
                                                model = it.model,
                                                sn = it.sn
                                            )
                                        ),
                                        receiveAccount = UserData.getAccountBean()?.accountInfo?.account ?: "",
                                        dataFrom = 2
                                    )
                                    accountRequest.reportDevShareStateChange(params)
                                }
                            }
                        }
                    }
            }
        }.forEach { it.await() }
    }

    /**
     * Sends the new status for the given comment and only logs the result; callers get no outcome
     * back.
     */
    fun updateCommentStatus(status: Int, commentId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                accountRequest.updateCommentStatus(CommentBean(commentId, status))
            AppLog.log(Log.DEBUG, logTag(this@HomeViewModel), "updateCommentStatus result: $result")
        }
    }
}
