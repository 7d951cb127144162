/*
 * Holds the state that many screens share: the current home and home list (through
 * HomeDataCenter), the selected region and its server domains, banners, product-catalogue lookups,
 * refresh signals and every reply that arrives over the device MQTT connection. Construction runs
 * two init blocks in declaration order. The first reapplies the saved region and starts one
 * collector per RefreshType flow. The second builds the HTTP error listener and the MQTT listener,
 * exposed as mXmHttpListener and mXmMqttListener. Each incoming MQTT message is parsed, routed by
 * message type into the LiveData and flows held by xmMqttResult, used to resume a coroutine
 * waiting in MqttResponseDispatcher, and then broadcast through XmDeviceController.
 */
package com.valvodex.modular.viewmodel

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.runAsync
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.CommonXmMqttResultData
import com.valvodex.modular.data.XmMqttResultData
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.BannerData
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.DevCountryCodeReplay
import com.valvodex.modular.http.bean.DeviceType
import com.valvodex.modular.http.bean.FaceInputResult
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.MQEventNotifyId
import com.valvodex.modular.http.bean.PlaybackRequestParam
import com.valvodex.modular.http.bean.ReportEventData
import com.valvodex.modular.http.bean.ScanWifiMqResult
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.http.bean.Server
import com.valvodex.modular.http.bean.ThumbBean
import com.valvodex.modular.http.bean.WifiBean
import com.valvodex.modular.http.bean.XMStationPairResultBean
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.mqtt.MqttResponseDispatcher
import com.valvodex.modular.mqtt.XmDeviceController
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.xm.XmMqttResult
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DevCountryCodeUtil
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.calverex.smart.sdk.api.INeedLoginListener
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmMqttResponse
import com.xm.xm_mqtt.callback.XmMqttListener
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.listener.XmHttpListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Kotlin runs property initializers and init blocks from top to bottom, so each init block can
 * only use members declared above it; keep that order in mind when moving declarations.
 */
class SharedViewModel constructor(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    /**
     * Owns the home id, the selected home, the home list and the loading progress, and is given
     * viewModelScope for its own coroutines.
     */
    val homeDataCenter = HomeDataCenter(viewModelScope)
    /**
     * Holds the product catalogue that requestCategoriesParam loads and that findProductIcon and
     * findCategoryProduct search.
     */
    val shareDataCenter = ShareVmDataCenter()
    val stringLiveData = MutableLiveData<String>()
    val appUpgradeLiveData = MutableLiveData<AppUpgradeBean>()

    //首页
    val currentBsHomeIdLiveData = homeDataCenter.currentHomeId
    val currentHome = homeDataCenter.currentHome
    val homeList = homeDataCenter.homeList

    //首页标签
    val currentTab = MutableLiveData<Companion.HomeTab>(Companion.HomeTab.Home)
    /**
     * Written by refreshRegion each time a region is applied, including the region restored in
     * init.
     */
    val countryLiveData = MutableLiveData<CountryModel?>()
    val historyListLiveData: MutableLiveData<ArrayList<History>> = MutableLiveData<ArrayList<History>>()
    val historyLiveData: MutableLiveData<History> = MutableLiveData<History>()
    val playbackParamLiveData: MutableLiveData<PlaybackRequestParam?> = MutableLiveData<PlaybackRequestParam?>()

    val refreshLiveData = UnPeekLiveData<Boolean?>()
    val jumpClassLiveData =
        UnPeekLiveData.Builder<Class<*>?>().setAllowNullValue(true).create()

    /**
     * Filled by postEvent and by its alias post.
     */
    val eventLiveData =
        UnPeekLiveData.Builder<IEvent?>().setAllowNullValue(true).create()

    /**
     * Receives each RefreshType emitted through emitRefresh; the collectors started in init write
     * it on viewModelScope's main dispatcher.
     */
    val refreshTypeLiveData =
        UnPeekLiveData.Builder<RefreshType?>().setAllowNullValue(true).create()

    init {
        // A saved region that fails JSON parsing is logged and ignored, so the app starts with no
        // region applied; other exception types are not caught here.
        val regionObject = try {
            RegionUtils.getSavedRegion()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        // refreshRegion sets countryLiveData.value, which LiveData allows only on the main thread,
        // so the ViewModel has to be constructed there when a region is saved.
        regionObject?.let { refreshRegion(it) }

        DevCountryCodeUtil.init()
        // One collector is started per enum constant, so emitRefresh(REFRESH_DEV) ends up setting
        // refreshTypeLiveData to REFRESH_DEV. The flows belong to the enum constants, so every
        // SharedViewModel instance collecting at that moment gets the same emission. Because there
        // is no replay, a refresh emitted before these collectors start is not delivered to them.
        RefreshType.values().forEach { type ->
            viewModelScope.launch {
                type.refreshFlow.collect {
                    AppLog.log(Log.DEBUG, this@SharedViewModel.TAG, "notifyRefresh flow collected: ${it}")
                    refreshTypeLiveData.value = it
                }
            }
        }
    }

    companion object {
        /**
         * Static helpers that take the model explicitly and forward to its instance lookups.
         */
        fun findCategoryProduct(model: SharedViewModel, pid: String?) = model.findCategoryProduct(pid)

        fun getProductIcon(model: SharedViewModel, deviceModel: String?) = model.findProductIcon(deviceModel)

        /**
         * Nothing is cached here: each access calls HomeRepository.getAllHomes again.
         */
        val bsHomes : List<BsHome>
            get() = HomeRepository.getAllHomes()

        /**
         * With one buffer slot and DROP_OLDEST, tryEmit neither suspends nor fails. If two
         * refreshes of one type are emitted before the collector runs, only the later one stays
         * buffered.
         */
        @MainThread
        fun emitRefresh(refreshType: RefreshType) {
            refreshType.refreshFlow.tryEmit(refreshType)
        }

        enum class HomeTab{
            Home,Events,Security,Server,Account
        }
    }

    /**
     * The id comes from HomeDataCenter. getCurrentBsHome turns it into a BsHome through
     * HomeRepository.allHomeMap, so an id the repository does not hold gives null.
     */
    fun getCurrentBsHomeId(): String {
        return this.homeDataCenter.getCurHomeId()
    }

    fun getCurrentBsHome(): BsHome? {
        return getBsHomeById(getCurrentBsHomeId())
    }

    /**
     * A null id returns null before the map is consulted.
     */
    fun getBsHomeById(homeId: String?): BsHome? {
        return if (homeId == null) null else HomeRepository.allHomeMap[homeId]
    }

    fun setCurrentHomeId(homeId: String) {
        this.homeDataCenter.setCurHomeId(homeId)
    }


    /**
     * Sets the value synchronously, so callers must be on the main thread.
     */
    fun postEvent(event: IEvent?) {
            eventLiveData.value = event
    }


    /**
     * Runs on the IO dispatcher. It stops without logging when there is no signed-in account, no
     * account info or no account id. Only the outcome of the report is logged, and a failed report
     * is not retried here.
     */
    fun reportBannerEvent(bannerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = UserData.getAccountBean() ?: return@launch
            val accountInfo = userInfo.accountInfo ?: return@launch
            val uid = accountInfo.account ?: return@launch
            val eventData = ReportEventData.buildBannerEvent(uid, bannerId)
            val result = accountRequest.reportEvent(eventData)
            if (result.success) {
                AppLog.log(Log.DEBUG, "event", "report banner event success")
            } else {
                AppLog.log(Log.ERROR, "event", "report banner failed: ${result.message}")
            }
        }
    }

    /**
     * Applies the selected region and the cloud servers configured for it.
     */
    fun refreshRegion(region: CountryModel) {
        countryLiveData.value = region
        val serverList = MMKVUtils.getList(
            Server::class.java,
            "base_cloud_service_list"
        )
        // The server entry is matched by comparing its label with region.server; if several
        // entries share a label, findLast takes the last one. Example: region.server eu with list
        // labels [us, eu] uses the eu entry's bsServer, oauthServer and globalServer. If nothing
        // matches, the stored domains and UrlManager's servers keep the previous region's values.
        val serverModel = serverList?.findLast { m -> m.label == region.server }
        if (serverModel != null) {
            // If the matched entry has no servers object, the domains are left unchanged, yet
            // updateServers below still receives that null together with the entry's value.
            serverModel.servers?.let {
                MMKVUtils.putString(
                    "host_domain",
                    it.bsServer
                )
                MMKVUtils.putString("auth_domain", it.oauthServer)
                MMKVUtils.putString(
                    "global_domain",
                    it.globalServer
                )
            }
            AppLog.log(Log.DEBUG, tag, " sharedVM setServer: $serverModel")
            UrlManager.updateServers(serverModel.servers, serverModel.value)
        }
        // The region is saved and the host refreshed whether or not a server entry matched.
        MMKVUtils.putObject(region, "region_object")
        UrlManager.refreshHost()
    }

    /**
     * Set to true by mXmHttpListener on error code 100401 and by needLoginListener.
     */
    var tokenInvalidLiveData = UnPeekLiveData.Builder<Boolean?>()
        .setAllowNullValue(true)
        .create()
    /**
     * Declared without an initializer, which Kotlin accepts because the second init block assigns
     * it before construction ends; the same holds for mXmMqttListener.
     */
    var mXmHttpListener: XmHttpListener
    /**
     * Holds the latest status code reported through onStatusChange.
     */
    var mqttStatusLiveData: UnPeekLiveData<Int> =
        UnPeekLiveData.Builder<Int>().setAllowNullValue(true).create()
    /**
     * The JvmName is needed because the default getter would compile to getXmMqttResult and clash
     * with the explicit getXmMqttResult function below. The object is created on first use, and
     * every MQTT reply routed in onMessageArrived lands in one of its LiveData or flows.
     */
    @get:JvmName("xmMqttResultValue")
    val xmMqttResult by lazy {
        XmMqttResult()
    }
    /**
     * Created on first use and shared by reportBannerEvent and both banner loaders.
     */
    val accountRequest by lazy {
        AccountRequest()
    }
    var mXmMqttListener: XmMqttListener

    /**
     * Runs after the properties above, so tokenInvalidLiveData already exists. mMqSendResult and
     * messageSendFlow are declared further down and are read only inside listener callbacks, which
     * can fire only once this object has been handed out after construction.
     */
    init {
        mXmHttpListener = object : XmHttpListener {
            override fun getTopActivity(): Activity? {
                return null
            }

            // Returns true only for an XMRspBase whose code is 100401: the stored token is cleared
            // and tokenInvalidLiveData is posted, unless it already reads true. Any other error
            // object returns false.
            override fun onCheckResult(errObj: Any): Boolean {
                if (errObj is XMRspBase<*>) {
                    if (errObj.code == 100401) {
                        XMHttp.setToken(null)
                        if (tokenInvalidLiveData.getValue() != true) {
                            tokenInvalidLiveData.postValue(true)
                        }
                        return true
                    }
                }
                return false
            }
        }
        mXmMqttListener = object : XmMqttListener() {

            // Setting mqttStatusLiveData.value needs this callback to arrive on the main thread.
            // Only status 1101 triggers an action, which is starting the MQTT connection; the
            // other listed codes are only logged, and unlisted codes do nothing beyond the status
            // update.
            override fun onStatusChange(statusCode: Int) {
                super.onStatusChange(statusCode)
                RequestErrorHandler.logWithIndex("onStatusChange: ", statusCode, 3, tag)
                mqttStatusLiveData.value = statusCode
                when (statusCode) {
                    1200 -> {
                        AppLog.debug(" appKey, appSecret校验失败")
                    }

                    1100 -> { //获取配置失败
                        AppLog.debug("MQTT配置失败")
                    }

                    1101 -> { //获取配置成功 开始连接MQTT
                        AppLog.debug("配置成功  开始连接MQTT")
                        XmMqttManager.get().startConnect()
                    }

                    1000 -> { //连接MQTT成功
                        AppLog.debug("连接成功")
                    }

                    1001 -> {
                        AppLog.debug("连接断开 异常断连")
                    }

                    1002 -> {
                        AppLog.debug("连接断开")
                    }

                }
            }

            override fun onMessageArrived(
                messageType: Int,
                result: Boolean,
                topic: String,
                json: JSONObject
            ) {
                super.onMessageArrived(messageType, result, topic, json)
                AppLog.log(
                    Log.DEBUG,
                    tag,
                    "收到MQ消息 type:${messageType} ok:$result  json:$json"
                )
                // let only names the lazy holder, and the body runs for every message. The JSON is
                // parsed twice: into XmMqttResponse for most routes and into XmMqttResultData for
                // types 10001 and 10029. A parse failure yields an object with code -1 instead of
                // throwing, so routing goes on.
                xmMqttResult.let { mqttResult ->
                    Log.i(mqttResult.tag, "setMqttResult: msgType:$messageType json:$json")
                    var response: XmMqttResponse = try {
                        GsonUtils.fromJson(
                            "${json}",
                            XmMqttResponse::class.java
                        )
                    } catch (e: Exception) {
                        XmMqttResponse().apply {
                            setCode(-1)
                        }
                    }
                    val resultData = try {
                        GsonUtils.fromJson(
                            json.toString(),
                            XmMqttResultData::class.java
                        )
                    } catch (e: Exception) {
                        XmMqttResultData(code = -1)
                    }
                    // Most types hand the response to RequestErrorHandler.postMqttResult together
                    // with that type's LiveData; a few set a field directly. An unlisted type is
                    // routed nowhere but still reaches the pending-response step and the broadcast
                    // after this when.
                    when (messageType) {
                        10045 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10045Response)
                        }
                        10044 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10044Response)
                        }
                        10006 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10006Response)
                        }
                        10005 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10005Response)
                        }
                        9998 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type9998Response)
                        }
                        10032 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10032Response)
                        }
                        10015 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10015Response)
                        }
                        10010 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10010Response)
                        }
                        10019 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10019Response)
                        }
                        10012 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10012Response)
                        }
                        10017 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10017Response)
                        }
                        10023 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10023Response)
                        }
                        10003 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10003Response)
                        }
                        10030 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10030Response)
                        }
                        10034 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10034Response)
                        }
                        10042 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10042Response)
                        }
                        11000 -> {
                            // Type 11000 and the two upgrade notifications handled under type 0
                            // all feed upgradeStatus.
                            mqttResult.upgradeStatus.value = response
                        }
                        10900 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10900Response)
                        }
                        10026 -> {
                            // Types 10026 and 90004 both write only the boolean result into
                            // commandResult, so observers cannot tell which type produced it.
                            mqttResult.commandResult.value = response.isResult
                        }
                        10001 -> {
                            // handleResultData runs before the LiveData is set, so observers see
                            // the value after that processing; type 10029 below follows the same
                            // order.
                            mqttResult.handleResultData(resultData)
                            mqttResult.type10001ResultData.value = resultData
                        }
                        10029 -> {
                            mqttResult.handleResultData(resultData)
                            mqttResult.type10029ResultData.value = resultData
                        }
                        990000 -> { //透传消息返回
                            AppLog.debug("透传消息回调了")
                        }
                        12000 -> {
                            mqttResult.type12000Response.value = response
                        }
                        0 -> {
                            // Type 0 carries notifications, which are told apart by notifyId once
                            // the JSON has been parsed again.
                            response =
                                GsonUtils.fromJson<XmMqttResponse>(
                                    json.toString(),
                                    XmMqttResponse::class.java
                                )
                            val notifyId: String? = response.notifyId
                            // Five notifyIds map to a strategy that runs through
                            // NotificationProcessor below, and the upgrade and OTA-check ids share
                            // the upgradeStatus strategy. Property and online-status changes post
                            // the raw JSON to deviceStatusChanged. Thumbnail and station-pair
                            // notices post their decoded payload. An unknown or null id leaves the
                            // strategy null and posts nothing.
                            var notificationStrategy: XmMqttResult.NotificationStrategy? = null
                            if (notifyId == MQEventNotifyId.NOTIFY_ID_BIND_DEVICE.id) { //设备绑定推送通知
                                notificationStrategy =
                                    XmMqttResult.BindDeviceNotifyStrategy(mqttResult.bindDeviceNotify)
                            } else if (notifyId == MQEventNotifyId.NOTIFY_ID_USER_ONLINE.id) { //异地登录通知
                                notificationStrategy =
                                    XmMqttResult.LogoutNotifyStrategy(mqttResult.logoutNotify)
                            } else  if (notifyId == MQEventNotifyId.NOTIFY_ID_UPGRADE.id) { //升级状态推送
                                notificationStrategy =
                                    XmMqttResult.UpgradeStatusStrategy(mqttResult.upgradeStatus)
                            } else  if (notifyId == MQEventNotifyId.NOTIFY_CHECK_OTA.id) { //检测升级推送
                                notificationStrategy =
                                    XmMqttResult.UpgradeStatusStrategy(mqttResult.upgradeStatus)
                            } else if (notifyId == MQEventNotifyId.NOTIFY_ID_USER_SHARED.id) { //被分享设备推送通知
                                notificationStrategy =
                                    XmMqttResult.UserSharedStrategy(mqttResult.userSharedNotify)
                            } else if (notifyId == MQEventNotifyId.NOTIFY_DEVICE_PROPERTY.id) { //属性变更通知
                                mqttResult.deviceStatusChanged.postValue(json)
                            } else if (notifyId == MQEventNotifyId.ONLINE_STATUS.id) { //设备在线状态变更通知
                                mqttResult.deviceStatusChanged.postValue(json)
                            }else if (notifyId == MQEventNotifyId.THUMB_UPDATE.id) { //截图变更通知
                                val bean =
                                    response.getPayload(ThumbBean::class.java)
                                mqttResult.thumbUpdate.postValue(bean)
                            } else if (notifyId == MQEventNotifyId.STATION_ADD_CHILD_DEVICE.id) { //子设备添加状态通知
                                val resultBean =
                                    response.getPayload(XMStationPairResultBean::class.java)
                                mqttResult.stationPairResult.postValue(resultBean)
                            }
                            if (notificationStrategy != null) {
                                val processor: XmMqttResult.NotificationProcessor =
                                    XmMqttResult.NotificationProcessor(notificationStrategy)
                                processor.processNotification(response)
                            }
                        }
                        10048 -> {
                            mqttResult.type10048Result.value = response.isResult
                        }
                        10047 -> { //wifi扫描请求
                            // Type 10047 drops entries with an empty ssid and maps the rest to
                            // ScanWifiResult, where auth is false exactly when the reported auth
                            // value is 3 or 6. Example: [(A, 3), (empty, 1), (B, 4)] gives [(A,
                            // false), (B, true)]. A missing payload or list still sets an empty
                            // list, so observers are answered either way.
                            val reScan =
                                java.util.ArrayList<ScanWifiResult>()
                            val scanWifiMqResult =
                                response.getPayload(ScanWifiMqResult::class.java)
                            val scanwifiList= scanWifiMqResult?.list
                            if(scanWifiMqResult != null&&scanwifiList!= null){
                                val okWifiList = java.util.ArrayList<WifiBean>()
                                for (wifiBean in scanwifiList) {
                                    if (wifiBean.ssid.isNotEmpty()) {
                                        okWifiList.add(wifiBean)
                                    }
                                }
                                okWifiList.forEach {
                                    reScan.add(
                                        ScanWifiResult(
                                            ssid = it.ssid,
                                            rssi = it.rssi,
                                            auth = it.auth !=3 && it.auth!=6
                                        )
                                    )
                                }
                            }
                            mqttResult.scanWifiList.value = reScan.toMutableList()
                        }
                        90000 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90000Response)
                        }
                        90001 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90001Response)
                        }
                        90004 -> {
                            mqttResult.commandResult.value = response.isResult
                        }
                        90005 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90005Response)
                        }
                        90002 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90002Response)
                        }
                        90003 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90003Response)
                        }
                        90006 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90006Response)
                        }
                        90011 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90011Response)
                        }
                        90013 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90013Response)
                        }
                        90010 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90010Response)
                        }
                        90009 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90009Response)
                        }
                        90012 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90012Response)
                        }
                        90014 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type90014Response)
                        }
                        10002 -> {
                            RequestErrorHandler.postMqttResult(response, "response", mqttResult, response, mqttResult.type10002Response)
                        }
                        90007, 90008 -> {
                            // A missing payload posts response.msg as an error. Otherwise the
                            // device serial is paired with the station country code, or with the
                            // device code when the station code is -1. Example: station 7 and
                            // device 3 give 7; station -1 and device 3 give 3.
                            val payload: DevCountryCodeReplay? =
                                response.getPayload(DevCountryCodeReplay::class.java)
                            if (payload == null) {
                                mqttResult.devCountryCodeError.postValue(
                                    response.msg
                                )
                            } else {
                                mqttResult.devCountryCode.postValue(
                                    Pair(
                                        response.expands.sn,
                                        if (payload.stationCountryCode == -1) payload.devCountryCode
                                        else payload.stationCountryCode
                                    )
                                )
                            }
                        }
                        9989 -> { //主动唤醒的回调
                            AppLog.debug("主动唤醒回调")
                            // wakeUpResult carries only the transport result flag, while
                            // wakeUpResultFlow carries the parsed body, which becomes code -1 when
                            // parsing fails.
                            mqttResult.wakeUpResult.value = result
                            val wakeUpData = try {
                                GsonUtils.fromJson(
                                    json.toString(),
                                    CommonXmMqttResultData::class.java
                                )
                            } catch (e: Exception) {
                                CommonXmMqttResultData(code = -1)
                            }

                            mqttResult.wakeUpResultFlow.tryEmit(wakeUpData)
                        }
                        9988-> { //唤醒通知
                            AppLog.debug("设备被唤醒（非APP主动）")
                        }
                        90015-> {//人脸录入结果
                            // When the result is false, the payload's result is overwritten with
                            // -10086 and msg with the response message, or with the text time out
                            // when that message is null. Observers can then read the failure from
                            // the payload alone.
                            val inputResultData = response.getPayload(FaceInputResult::class.java)
                            if (!response.isResult) {
                                inputResultData.result = -10086
                                inputResultData.msg = if (response.msg == null) "time out" else response.msg
                            }
                            mqttResult.faceInputResult.value = inputResultData
                        }
                    }
                    // A coroutine waiting on this message type is resumed with the raw JSON when
                    // result is true, and with an exception otherwise. remove takes the entry out
                    // before resuming, so the one waiter stored for a type is resumed once and a
                    // later message of that type finds nothing.
                    if(result){
                        MqttResponseDispatcher.pendingResponses.remove(messageType)?.resume(json)
                    } else{
                        MqttResponseDispatcher.pendingResponses.remove(messageType)?.resumeWithException(
                            Exception("MQTT Error for type $messageType")
                        )
                    }
                    // Every message, whether routed above or not, is also broadcast with its type,
                    // result flag and JSON.
                    XmDeviceController.emitMsgEvent(
                        messageType,
                        result,
                        json
                    )
                }
            }

            override fun onConnect(connected: Boolean) {
                super.onConnect(connected)
                // Only logs; observers follow the connection state through mqttStatusLiveData from
                // onStatusChange.
                RequestErrorHandler.logFlagged("Mqtt onConnect: ", connected, 3, tag)
            }

            override fun onMessageSendResult(code: Int, resultCode: Int) {
                super.onMessageSendResult(code, resultCode)
                AppLog.log(Log.DEBUG, tag, "消息发送结果 type:${code} result:${resultCode}")
                // mMqSendResult keeps only the latest result code and needs the main thread.
                // messageSendFlow also carries the message type, as the pair (code, resultCode).
                mMqSendResult.value = resultCode
                messageSendFlow.tryEmit(code to resultCode)
            }

            override fun onMessageSendResult(code: Int, resultCode: Int, message: JSONObject?) {
                super.onMessageSendResult(code, resultCode, message)
                // This overload carries the message body as well, and only forwards to
                // XmDeviceController, leaving mMqSendResult and messageSendFlow untouched.
                XmDeviceController.emitMsgEventWithCode(code, resultCode, message)
            }

            override fun onMessageSendComplete() {
                super.onMessageSendComplete()
                AppLog.log(Log.DEBUG, tag, "onMessageSendComplete: ")
            }
        }
    }

    /**
     * Starts at 0 until the first send result arrives.
     */
    val mMqSendResult by lazy {
        createLiveData(0, "message_send_result")
    }

    /**
     * There is no replay, so a late collector misses earlier results. The positional 10 is
     * extraBufferCapacity: up to 10 results wait for slow collectors before the oldest is dropped,
     * and tryEmit never suspends or fails.
     */
    val messageSendFlow =
        MutableSharedFlow<Pair<Int, Int>>(
            replay = 0,
            10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /** A screen asks for the add-device flow. */
    val addDeviceEvent = UnPeekLiveData<Boolean>()

    /** The device cloud asks for a new sign-in: the session is no longer valid. */
    val needLoginListener = INeedLoginListener { tokenInvalidLiveData.postValue(true) }

    /** The product catalogue and the home banner, which every home screen reads. */
    fun loadCommonData() {
        requestCategoriesParam()
        getHomeIcon()
    }

    /** Starts the home loading progress again before a full reload. */
    fun resetHomeState() {
        // A direct value write, so this must run on the main thread.
        homeDataCenter.progressLiveData.value = 0
    }

    fun getXmMqttResult(): XmMqttResult {
        return xmMqttResult
    }

    /**
     * The alias is the same LiveData object, so writes under either name reach the same observers.
     */
    val bannerLiveData = MutableLiveData<BannerData?>()
    val bannerDataAlias: MutableLiveData<BannerData?> = bannerLiveData
    /**
     * At most one pending reload is kept, because each successful load cancels the previous timer
     * before scheduling a new one.
     */
    private var homeIconJob: Job? = null
    fun getHomeIcon() {
        // Requests position 1 and client type 2. Among banners active now (start ≤ now ≤ end), the
        // last one in the list wins; otherwise the earliest future start is remembered. A null
        // time counts as 0, so a banner without an endTime is never active. A failed request
        // leaves the old banner and timer in place.
        viewModelScope.launch(Dispatchers.IO) {
            val api = accountRequest
            val result =
                api.getBanner(position = 1, clientType = 2)
            if (result.success) {
                var maximalBanner: BannerData? = null
                var minimalSoonestBanner: BannerData? = null
                val now = System.currentTimeMillis()
                result.data?.forEach {
                    if (now in (it.startTime ?: 0)..(it.endTime ?: 0)) {
                        maximalBanner = it
                    } else if (now < (it.startTime ?: 0)
                        && (minimalSoonestBanner?.startTime ?: Long.MAX_VALUE) > (it.startTime
                            ?: 0)
                    ) {
                        minimalSoonestBanner = it
                    }
                }
                // Posts null when no banner is active, which clears the banner.
                bannerLiveData.postValue(maximalBanner)
                homeIconJob?.cancel()
                // time until the current icon ends or the next one starts
                val delay =
                    maximalBanner?.let { (it.endTime ?: 0) - now } ?: minimalSoonestBanner?.let { (it.startTime ?: 0) - now }
                        ?: -1
                // The delay uses the active banner's end when there is one, otherwise the next
                // start. Example: now 1000 with active [500, 2000] reloads after 1000 ms. With no
                // active banner and a future start at 3000 it waits 2000 ms. With neither, the
                // delay is -1 and nothing is scheduled.
                if (delay > 0) {
                    // The timer runs on viewModelScope, so clearing the ViewModel cancels it, and
                    // each reload launches onto IO again.
                    homeIconJob = viewModelScope.launch {
                        delay(delay)
                        getHomeIcon()
                    }
                }
            }
        }
    }

    val bannerListLiveData = MutableLiveData<List<BannerData?>?>()
    /**
     * Same object as bannerListLiveData under a second name.
     */
    val bannerListAlias: MutableLiveData<List<BannerData?>?> = bannerListLiveData
    private var bannerJob: Job? = null

    /**
     * Requests position 2 and client type 1. Unlike getHomeIcon, every active banner is kept, and
     * the next reload is set by the smallest of the active end times and future start times.
     * Example: now 1000 with A [0, 4000], B [0, 2500] and C starting at 3000 gives [A, B] and a
     * reload after 1500 ms. Null entries count as 0 to 0 and are skipped.
     */
    fun getAccountBannerList() {
        viewModelScope.launch(Dispatchers.IO) {
            val api = accountRequest
            val result = api.getBanner(
                position = 2,
                clientType = 1
            )
            if (result.success) {
                val inList: MutableList<BannerData?> = ArrayList()
                val now = System.currentTimeMillis()
                var minNotSoonEnd = Long.MAX_VALUE
                result.data?.forEach {
                    if (now in (it?.startTime ?: 0)..(it?.endTime ?: 0)) {
                        inList.add(it)
                        if (minNotSoonEnd > (it?.endTime ?: 0)) {
                            minNotSoonEnd = it?.endTime ?: 0
                        }
                    } else if (now < (it?.startTime ?: 0)
                        && minNotSoonEnd > (it?.startTime
                            ?: 0)
                    ) {
                        minNotSoonEnd = it?.startTime ?: 0
                    }
                }
                // With no active and no future banner, an empty list is posted and no reload is
                // scheduled.
                bannerListLiveData.postValue(inList)
                // Only the timer from the latest successful load survives.
                bannerJob?.cancel()
                if (minNotSoonEnd < Long.MAX_VALUE) {
                    bannerJob = viewModelScope.launch {
                        delay(minNotSoonEnd - now)
                        getAccountBannerList()
                    }
                }
            }
        }
    }

    fun deleteScreenshotFile(deviceID: String?) {
        // The path is stored under live_THUMBNAIL plus the device id, and a null id is joined as
        // the text null. An empty or missing path, or a file that is already gone, does nothing,
        // and the stored path entry itself is left in place.
        runAsync{
            val filePath =
                MMKVUtils.getString("live_THUMBNAIL" + deviceID)
            if (!TextUtils.isEmpty(filePath)) {
                val file = File(filePath!!)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    fun requestCategoriesParam() {
        shareDataCenter.requestGetCategoriesParamBean()
    }

    fun getCategoriesParamBean(): CategoriesParamV2Bean? {
        return shareDataCenter.getCategoriesParamBean()
    }

    /**
     * Searches categories in list order and returns the first product whose model matches.
     * iconType 0 gives icon, and any other value, including null, gives bigIcon. Returns null when
     * the catalogue is not loaded, has no category list or holds no match.
     */
    fun findProductIcon(model: String?, iconType: Int? = 0): String? {
        val categoriesParamBean = this.getCategoriesParamBean() ?: return null
        categoriesParamBean.categoryList?.let { list ->
            for (bean1 in list) {
                bean1.productList.find { it.model == model }?.let {
                    return if (iconType == 0) it.icon else it.bigIcon
                }
            }
        }
        return null
    }

    /**
     * Looks only in the first category whose type equals deviceType (camera by default), then
     * matches pid exactly; a later category of the same type is never searched.
     */
    fun findCategoryProduct(
        pid: String?,
        deviceType: Int? = DeviceType.CAMERA.value
    ): CategoriesSubParamBean? {
        val paramBean = getCategoriesParamBean() ?: return null
        return paramBean.categoryList?.firstOrNull { it.type == deviceType }?.productList?.find { it.pid == pid }
    }

    /**
     * Each constant owns a flow created with the enum and shared across the process. With one
     * buffer slot and DROP_OLDEST, emitting never fails, and with no replay an emission made while
     * no collector is running is lost.
     */
    enum class RefreshType {
        REFRESH_HOME,
        REFRESH_DEV,
        REFRESH_SHARE_INVITE,
        REFRESH_MSG_CENTER_UNREAD_MSG,
        REFRESH_HOME_UI;
        val refreshFlow =
            MutableSharedFlow<RefreshType>(replay = 0, 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    interface IEvent : Serializable{
        fun getEventType():Int
        fun getEventData():Serializable
    }

    /**
     * Returns the selected home without checking its type. Only when no home is selected does it
     * fall back to the first repository home that HomeType.isTuya accepts.
     */
    fun getFirstTuyaHome(): BsHome? {
        return homeDataCenter.selectedHome ?: HomeRepository.getAllHomes().find {
            HomeType.isTuya(it.homeType)
        };
    }

    // The screens read the members above under the names below as well.
    val homeTabLiveData get() = currentTab
    val selectedCountry get() = countryLiveData
    val playbackRequestParam get() = playbackParamLiveData
    val playbackParam get() = playbackParamLiveData
    val homeStatusLiveData get() = currentHome

    /** The current camera device, as XmShareViewModel gives it. */
    fun getCurrentDevice(): com.valvodex.modular.http.bean.Device = XmShareViewModel.getCurrentDevice()

    /**
     * The JvmName is needed because this property would otherwise compile to getCurrentDevice and
     * clash with the function above. Each read asks XmShareViewModel again.
     */
    @get:JvmName("currentDeviceValue")
    val currentDevice: com.valvodex.modular.http.bean.Device get() = getCurrentDevice()
    val historyList get() = historyListLiveData
    val playbackHistoryList get() = historyListLiveData
    val currentPlaybackHistory get() = historyLiveData
    val homeDataLiveData get() = homeList
    val appVersionRespLiveData get() = appUpgradeLiveData
    val xmHttpListener get() = mXmHttpListener
    val xmMqttListener get() = mXmMqttListener
    /**
     * The JvmName keeps the getter from clashing with the getHomes function below; like that
     * function, it reads HomeRepository on every access.
     */
    @get:JvmName("homesValue")
    val homes: List<BsHome> get() = bsHomes
    /**
     * Renamed for the same reason, since the default getter would collide with the
     * getCurrentHomeId function.
     */
    @get:JvmName("currentHomeIdValue")
    val currentHomeId: String get() = getCurrentBsHomeId()

    /** The MQTT replies, which the device screens read by kind. */
    val events get() = xmMqttResult
    val results get() = xmMqttResult
    val mqttResponse get() = xmMqttResult
    val newVersionLiveData get() = xmMqttResult
    val pairViewModel get() = xmMqttResult
    /**
     * These functions return the XmMqttResult holder itself, the same lazily created object on
     * every call.
     */
    fun requestResults() = xmMqttResult
    fun getDeviceRequest() = xmMqttResult

    /** Whether the home list pop-up shows. */
    val showHomeListPop = MutableLiveData<Boolean>()

    fun getHomes(): List<BsHome> = bsHomes
    fun post(event: IEvent?) = postEvent(event)
    fun emitRefresh(refreshType: RefreshType) = Companion.emitRefresh(refreshType)
    /**
     * Filters a fresh repository list on each call, unlike getFirstTuyaHome, which prefers the
     * selected home.
     */
    fun getTuyaHomes(): List<BsHome> = bsHomes.filter { HomeType.isTuya(it.homeType) }
    fun getCurrentHome(): BsHome? = getCurrentBsHome()
    fun getCurrentHomeId(): String = getCurrentBsHomeId()
    fun currentHomeId(): String = getCurrentBsHomeId()
    fun getHomeById(homeId: String?): BsHome? = getBsHomeById(homeId)
    /**
     * Unlike getCurrentHome, this returns HomeDataCenter's selected home instead of looking up the
     * current id in HomeRepository.
     */
    fun selectedHome(): BsHome? = homeDataCenter.selectedHome
    fun switchHome(homeId: String) = setCurrentHomeId(homeId)
    fun selectRegion(region: CountryModel) = refreshRegion(region)
    /**
     * Always asks for the small icon through the default iconType 0; the three functions below
     * pass iconType through, so a null there gives bigIcon.
     */
    fun getProductIcon(model: String?): String? = findProductIcon(model)
    fun getProductImage(model: String?, iconType: Int?): String? = findProductIcon(model, iconType)
    fun getDeviceImageUrl(model: String?, iconType: Int?): String? = findProductIcon(model, iconType)
    fun findDevice(model: String?, iconType: Int?): String? = findProductIcon(model, iconType)
}
