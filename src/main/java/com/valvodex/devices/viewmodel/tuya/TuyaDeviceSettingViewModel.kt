/*
 * Backs the settings screens for one selected device: setDeviceId picks the device, re-reads its
 * bean from the home SDK cache, rebuilds the control, OTA and Wi-Fi backup objects for it and
 * replays its cached dps through updateFromDps, which posts each known dp into a LiveData field
 * the screens observe. Two collectors started in init pass the control request's dp responses and
 * device events to DpUpdateCollector and DeviceStatusCollector. Commands go out through publishDp,
 * sendDp and the PTZ helpers, and firmware checks and upgrades go through the OTA request.
 * Intercom mode, stream quality and p2p mute choices are kept per device as JSON lists in MMKV and
 * loaded at construction. release, run from onCleared and after leaving a share, drops the device
 * objects, the OTA service, the upgrade listener job and the Wi-Fi backup manager.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.R
import com.calverex.smart.sdk.api.IDevOTAListener
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.getTagP
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.devices.datamodel.DeviceSettingViewData
import com.valvodex.devices.datamodel.TuyaVideoRecordConfig
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DevIntercomMode
import com.valvodex.modular.data.DevP2pMute
import com.valvodex.modular.data.DevStreamQuality
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.CruiseMode
import com.valvodex.modular.http.bean.CruiseStatus
import com.valvodex.modular.http.bean.CruiseTimeMode
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaDevShareRequest
import com.valvodex.modular.request.tuya.DevWifiSignalListener
import com.valvodex.modular.request.tuya.TuyaDeviceControlRequest
import com.valvodex.modular.request.tuya.TuyaDeviceRequest
import com.valvodex.modular.request.tuya.TuyaOtaRequest
import com.valvodex.modular.utils.MMKVUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.dp.parser.api.IEnumDp
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.interior.api.IAppDpParserPlugin
import com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackup
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.IsSupportOffLineBean
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Device state is looked up by devId on each use: getDeviceBean2 re-reads the SDK cache every
 * call, so values reflect the device bean as it is now, not a snapshot taken at selection.
 */
class TuyaDeviceSettingViewModel(stateHandle: SavedStateHandle) :
    BaseViewModel(stateHandle) {


    companion object {
        /**
         * Initial index for dp140 and dp146 until the device reports them.
         */
        const val defaultIndex = 0

        /**
         * Stores the quality for the model's current device. A device without an entry gets one
         * appended; an existing entry changes only when the value differs. In both cases the whole
         * list is rewritten as JSON under "tuya_stream_quality" and the entry is posted, so
         * setting the same value twice writes and posts nothing. Nothing happens when there is no
         * bean or its devId is empty.
         */
        @JvmStatic
        fun updateStreamQuality(streamQuality: Int, model: TuyaDeviceSettingViewModel) {
            val devId = model.getDeviceBean2()?.devId
            if (devId.isNullOrEmpty()) return
            val quality = model.streamQualities.find { it.devId == devId }
            if (quality == null) {
                val newQuality = DevStreamQuality(devId, streamQuality)
                model.streamQualities.add(newQuality)
                MMKVUtils.mmkv?.encode("tuya_stream_quality", model.gson.toJson(model.streamQualities))
                model.streamQualityLive.postValue(newQuality)
                return
            }
            if (quality.streamQuality != streamQuality) {
                quality.streamQuality = streamQuality
                MMKVUtils.mmkv?.encode("tuya_stream_quality", model.gson.toJson(model.streamQualities))
                model.streamQualityLive.postValue(quality)
            }
        }

        /**
         * Value 4 picks a high-resolution label that depends on the model (P1_LITE, P1 and P1_PRO
         * each have their own, any other model gets HD); any other value picks 360P for those
         * three models and SD for the rest. Each label falls back to a fixed English string when
         * the application context is null. Example: (4, P1.value) gives the 4MP text, (0,
         * P1.value) the 360P text.
         */
        @JvmStatic
        fun getStreamQualityText(streamQuality: Int, model: String?): String {
            if (streamQuality == 4) {
                return when (model) {
                    CurrentDeviceModel.P1_LITE.value ->
                        BaseApplication.appContext?.getString(R.string.resolution_3mp) ?: "3MP(2304*1296)"
                    CurrentDeviceModel.P1.value ->
                        BaseApplication.appContext?.getString(R.string.resolution_4mp) ?: "4MP(2560*1440)"
                    CurrentDeviceModel.P1_PRO.value ->
                        BaseApplication.appContext?.getString(R.string.resolution_5mp) ?: "5MP(2880*1620)"
                    else ->
                        BaseApplication.appContext?.getString(R.string.resolution_hd) ?: "HD"
                }
            }
            return if (model == CurrentDeviceModel.P1_LITE.value
                || model == CurrentDeviceModel.P1.value
                || model == CurrentDeviceModel.P1_PRO.value
            ) {
                BaseApplication.appContext?.getString(R.string.resolution_360p) ?: "360P(640*360)"
            } else {
                BaseApplication.appContext?.getString(R.string.resolution_sd) ?: "SD"
            }
        }
    }


    /**
     * Shared by the MMKV lists, the companion helpers and the dp 244 parsing.
     */
    val gson: Gson = Gson()

    val accountRequest: AccountRequest by lazy { AccountRequest() }

    val mTuyaDeviceRequest: TuyaDeviceRequest by lazy { TuyaDeviceRequest() }

    val mTuyaOtaRequest: TuyaOtaRequest by lazy { TuyaOtaRequest() }

    /**
     * Created on first access and given viewModelScope; the other requests take no scope.
     */
    val mTuyaDeviceControlRequest: TuyaDeviceControlRequest by lazy { TuyaDeviceControlRequest(viewModelScope) }

    val mTuyaDevShareRequest: TuyaDevShareRequest by lazy { TuyaDevShareRequest() }

    /**
     * Resolved once at construction; update(deviceBean) yields a parser over that device's dp
     * schema, used for the enum ranges of dp 106 and dp 124.
     */
    val dpParserPlugin: IAppDpParserPlugin =
        PluginManager.service(IAppDpParserPlugin::class.java)

    var wifiBackup: IThingWifiBackup? = null

    /**
     * In-memory copies of the per-device lists kept in MMKV; lookups use find on devId, so only
     * the first entry for a device counts.
     */
    val intercomModes: ArrayList<DevIntercomMode> = ArrayList()
    val streamQualities: ArrayList<DevStreamQuality> = ArrayList()
    val p2pMutes: ArrayList<DevP2pMute> = ArrayList()

    /**
     * Set by setDeviceId; methods that need a device return early or report failure while it is
     * null.
     */
    var devId: String? = null

    @JvmField
    val deviceSettingData = DeviceSettingViewData()

    /**
     * Posted by requestFirmwareInfo with the joined version texts and the filtered list.
     */
    @JvmField
    val firmwareData: UnPeekLiveData<FirmwareData<List<UpgradeInfoBean>>> =
        UnPeekLiveData.Builder<FirmwareData<List<UpgradeInfoBean>>>()
            .apply { allowNullValue = true }
            .build()

    /**
     * Filled by the collector that registerUpgradeListener starts.
     */
    val upgradeStatus: UnPeekLiveData<ThingDevUpgradeStatusBean> =
        UnPeekLiveData.Builder<ThingDevUpgradeStatusBean>()
            .apply { allowNullValue = true }
            .build()

    /**
     * Kept so a second registerUpgradeListener call cancels the earlier collector instead of
     * adding one, and so release can stop it.
     */
    var upgradeListenerJob: Job? = null

    /**
     * Receives the message of a failed firmware info request.
     */
    @JvmField
    val errorMessage: UnPeekLiveData<String> =
        UnPeekLiveData.Builder<String>()
            .apply { allowNullValue = true }
            .build()

    /**
     * Carries dp 117 as an Int, whether the dp arrives as Int or Double.
     */
    @JvmField
    val progress: UnPeekLiveData<Int> =
        UnPeekLiveData.Builder<Int>()
            .apply { allowNullValue = false }
            .build()

    /**
     * Posted from dp 178 for operation types 1 to 3, or as (-1, -1) when that dp cannot be parsed.
     */
    @JvmField
    val collectionOperateResult = UnPeekLiveData<CollectionOperateResult>()

    /** Collection points are neither saved nor turned to while the camera cruises (dp 179); it answers 10002 then. */
    val collectionPointDisabled = MutableLiveData(false)

    /**
     * Posted when setIntercomMode changes a device and once per setDeviceId with the stored or
     * default mode.
     */
    @JvmField
    val intercomModeLive = MutableLiveData<DevIntercomMode>()

    /**
     * Posted by updateStreamQuality on change and once per setDeviceId with the stored value or
     * the default 4.
     */
    @JvmField
    val streamQualityLive = MutableLiveData<DevStreamQuality>()

    /**
     * Starts true; refreshDeviceInfo sets it from the bean's isOnline, or false when there is no
     * bean.
     */
    @JvmField
    val online = MutableLiveData<Boolean>(true)

    /** The Wi-Fi signal the device last reported. */
    val wifiSignal = MutableLiveData<Int>()

    /**
     * Set from dp 105; a non-Boolean value posts false.
     */
    @JvmField
    val offlineReminder = UnPeekLiveData<Boolean>()

    /**
     * Each dpNNN field holds the dp with that id and keeps its initial value until updateFromDps
     * sees that id; dp108 and dp124 take any value in its string form.
     */
    val dp108 = MutableLiveData("0")

    val dp124 = MutableLiveData("0")

    val dp104 = MutableLiveData(true)

    val dp240 = MutableLiveData("0")

    val dp103 = MutableLiveData(false)

    val dp150 = MutableLiveData(false)

    val dp151 = MutableLiveData("1")

    /**
     * Numeric dps such as this one accept Int or Double; a Double is truncated.
     */
    val dp160 = MutableLiveData(50)

    val dp195 = MutableLiveData(50)

    val dp134 = MutableLiveData(false)

    /**
     * Its allowed values are replaced by the schema range when setDeviceId finds dp 106 as an
     * enum.
     */
    val dp106 = MutableLiveData("1")

    // dp 106 的可选值
    val dp106Range = MutableLiveData(listOf("0", "1", "2"))

    val dp168 = MutableLiveData(false)

    val dp170 = MutableLiveData(false)

    val dp198 = MutableLiveData(false)

    val dp101 = MutableLiveData(false)

    // SD卡状态（dp 110）
    val sdCardStatus = MutableLiveData(5)

    // SD卡容量（dp 109）
    val sdCardStorage = MutableLiveData(SDCardStorageBean())

    val dp139 = MutableLiveData(false)

    /**
     * dp 140 arrives as a string and is parsed to an Int, 0 when not numeric.
     */
    val dp140 = MutableLiveData(defaultIndex)

    val dp167 = MutableLiveData(false)

    /**
     * No initial value, so observers receive nothing until dp 174 is reported.
     */
    val dp174 = MutableLiveData<Boolean>()

    /**
     * Set from dp 175 by matching its string against CruiseMode values; an unmatched string posts
     * INVALID.
     */
    val cruiseMode = UnPeekLiveData<CruiseMode>()

    /**
     * Set from dp 176 the same way, INVALID for unknown strings.
     */
    val cruiseTimeMode = MutableLiveData(CruiseTimeMode.INVALID)

    /**
     * Holds nulls until dp 177 reports both a start and an end.
     */
    val cruiseTime = MutableLiveData(CruiseTimeBean(null, null))

    /**
     * Set from dp 179; unlike the other cruise enums, an unknown string leaves it unchanged.
     */
    val cruiseStatus = MutableLiveData(CruiseStatus.INVALID)

    val dp161 = MutableLiveData(false)

    val levelValue = MutableLiveData(80)

    // 是否有固件正在升级
    val deviceUpgrading = MutableLiveData(false)

    /**
     * No initial value; set from dp 145 as an Int.
     */
    val dp145 = MutableLiveData<Int?>()

    val dp146 = MutableLiveData(defaultIndex)

    val dp241 = MutableLiveData(false)

    /**
     * Created lazily through createLiveData with 0 under the key "step"; updateStep sets its value
     * directly rather than posting.
     */
    val mStepLiveData: LiveDataWrap<Int> by lazy { createLiveData(0, "step") }

    /**
     * Nullable: a dp 238 that is not Boolean posts null.
     */
    val dp238 = MutableLiveData<Boolean?>()

    /**
     * Parsed from the JSON in dp 244; empty or unparseable JSON leaves it unchanged.
     */
    val videoRecordConfig = MutableLiveData<TuyaVideoRecordConfig>()

    /**
     * Posted by getCurrentWifiInfo with the data of its result.
     */
    val wifiInfo = MutableLiveData<CurrentWifiInfoBean>()

    val dp249 = MutableLiveData(false)

    // Wi-Fi signal strength reported by the device (device event 3)
    val signalStrength = MutableLiveData<Int>()

    // The dps of each update, after the values above have been posted
    val dpsChanged = UnPeekLiveData<Map<String, Any>>()

    /**
     * Local settings are loaded before the collectors start. Both collectors run on
     * Dispatchers.Default, off the main thread, so any LiveData they reach must be posted rather
     * than set; they keep running for the life of viewModelScope, across device changes.
     */
    init {
        loadLocalSettingFromMMKV()
        viewModelScope.launch(Dispatchers.Default) {
            mTuyaDeviceControlRequest.dpResponses.collect(DpUpdateCollector(this@TuyaDeviceSettingViewModel))
        }
        viewModelScope.launch(Dispatchers.Default) {
            mTuyaDeviceControlRequest.deviceEvents.collect(DeviceStatusCollector(this@TuyaDeviceSettingViewModel))
        }
    }

    // 是否已设置过默认巡航时间段
    var cruiseTimeInitialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * Sends dp 177 as a JSON object with the keys t_start and t_end, the same shape updateFromDps
     * reads back; ("09:00", "16:00") maps t_start to 09:00 and t_end to 16:00.
     */
    fun setCruiseTime(startT: String, endT: String, function: ((FlowDataResult<*>) -> Unit)?) {
        val jsonObject = HashMap<String, String>()
        jsonObject["t_start"] = startT
        jsonObject["t_end"] = endT
        val json = gson.toJson(jsonObject)
        publishDp("177", json, function)
    }

    /**
     * Copies the cached bean into deviceSettingData; without a bean the text fields get null
     * (dp242 gets an empty string) and online becomes false.
     */
    fun refreshDeviceInfo() {
        //刷新设备信息
        deviceSettingData.devId.set(getDeviceBean2()?.devId)
        deviceSettingData.dp242.set(getDeviceBean2()?.dps?.get("242")?.toString() ?: "")
        deviceSettingData.name.set(getDeviceBean2()?.name)
        deviceSettingData.ip.set(getDeviceBean2()?.ip)
        // The MAC from dp 232 wins when it is non-empty; otherwise the bean's own mac is shown.
        val mac = getDeviceBean2()?.dps?.get("232")?.toString()
        if (mac.isNullOrEmpty()) {
            deviceSettingData.mac.set(getDeviceBean2()?.mac)
        } else {
            deviceSettingData.mac.set(mac)
        }
        deviceSettingData.firmwareVersion.set(getDeviceBean2()?.verSw)
        online.postValue(getDeviceBean2()?.isOnline ?: false)
        deviceSettingData.isOnline.set(getDeviceBean2()?.isOnline ?: false)

        // Upgrading when any entry of the bean's upgrade status list is UPGRADING; a null list
        // counts as not upgrading.
        val upgrading = getDeviceBean2()?.devUpgradeStatus?.any {
            it.upgradeStatus == DevUpgradeStatusEnum.UPGRADING.status
        } ?: false
        deviceUpgrading.postValue(upgrading)
    }

    fun updateStep(step:Int) {
        Log.i(this.getTagP(), "updateStep: "+step)
        mStepLiveData.value = step
    }

    /**
     * Wakes the device first and asks the OTA service to start only if waking succeeds; false
     * without a devId or when the wake fails. Upgrade status then reaches upgradeStatus through
     * the listener that registerUpgradeListener put on the current OTA service.
     */
    suspend fun upgradeFirmware(
        upgradeInfoBeans: List<UpgradeInfoBean>,
    ): Boolean {
        val devId = this.devId ?: return false
        val success = mTuyaDeviceControlRequest.awakeDevice(devId)
        if (success) {
            mTuyaOtaRequest.otaService?.startFirmwareUpgrade(upgradeInfoBeans)
            return true
        }
        return false
    }

    /**
     * Uses the static removeDevice on TuyaDeviceRequest, not the mTuyaDeviceRequest instance. The
     * flow is collected on IO and each emission is handed to onResult on the main thread; without
     * a bean or devId no callback happens at all.
     */
    fun deleteDevice(onResult : (result: FlowDataResult<*>) -> Unit){
        val deviceBean = getDeviceBean2() ?: return
        val devId = deviceBean.devId ?: return

        val flow = TuyaDeviceRequest.removeDevice(devId)
        viewModelScope.launch(Dispatchers.IO) {
            flow.collect {
                withContext(Dispatchers.Main) {
                    onResult(it)
                }
            }
        }
    }

    /**
     * On success release is launched as a child coroutine, so it may finish before or after
     * onResult runs on the main thread; onResult is called for failures too.
     */
    fun deleteShareDev(onResult : (result: FlowDataResult<*>) -> Unit){
        val deviceBean = getDeviceBean2() ?: return
        val devId = deviceBean.devId ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val result = mTuyaDevShareRequest.removeSharedDevShare(devId)
            if (result.isSuccess){
                launch { release() }
            }
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }

    /**
     * Publishes true to dp 111 only while sdCardStatus is 1, 2 or 3. For any other status, and
     * without a bean or devId, the callback is never invoked, so callers must not wait on it.
     */
    fun formatSDCard(result : (result: FlowDataResult<*>) -> Unit) {
        val deviceBean = getDeviceBean2() ?: return
        val devId = deviceBean.devId ?: return
        when (sdCardStatus.value) {
            1, 2, 3 ->
                publishDp("111", true) { result(it) }
        }
    }

    /**
     * The wifi backup manager is created on first use, reused for the same device and destroyed in
     * release or when setDeviceId selects a device.
     */
    @MainThread
    fun getCurrentWifiInfo() {
        val devId = this.devId ?: return
        val wifiBackupManager =
            this.wifiBackup ?: ThingHomeSdk.getWifiBackupManager(devId).also {
                this.wifiBackup =
                    it
            }
        // Runs on viewModelScope's default main dispatcher and posts whatever data the result
        // carries.
        viewModelScope.launch {
            val res = mTuyaDeviceControlRequest.getCurrentWifiInfo(devId, wifiBackupManager)
            wifiInfo.postValue(res.data)
        }
    }

    /**
     * 4 is the default for a missing devId or a device with no stored choice, so an unset device
     * reads as the high-resolution option in getStreamQualityText.
     */
    fun getStreamQuality(devId: String?): Int {
        if (devId.isNullOrEmpty()) return 4
        val streamQuality = streamQualities.find { it.devId == devId } ?: return 4
        return streamQuality.streamQuality
    }

    /**
     * Nothing is cached here, so every caller sees the SDK's current bean for devId.
     */
    fun getDeviceBean2(): DeviceBean? {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    /** The name the setting screens call [getDeviceBean2] by. */
    fun getDeviceBean(): DeviceBean? = getDeviceBean2()

    /**
     * The enum range of dp 124 from the device's schema; null without a bean, or when dp 124 is
     * absent or is not an enum dp.
     */
    fun getDpRange(): List<String>? {
        val deviceBean = getDeviceBean2() ?: return null
        val parser = dpParserPlugin.update(deviceBean)
        val dpList = parser.getAllDp()
        return dpList.firstOrNull { it.dpId == "124" }?.let { (it as? IEnumDp)?.range?.toList() }
    }

    /**
     * A null devId gives Invalid; a device without a stored entry defaults to 1, which is TwoWay;
     * a stored value other than -1, 0 or 1 maps to Invalid through fromValue.
     */
    fun getIntercomMode(devId: String?): IntercomMode {
        if (devId == null) return IntercomMode.Invalid
        val intercomMode = intercomModes.find { it.devId == devId }?.intercomMode ?: 1
        return IntercomMode.fromValue(intercomMode)
    }

    /**
     * The intercom mode is kept on the phone: each device has one entry in the list persisted as
     * JSON under "tuya_intercom_mode", which loadLocalSettingFromMMKV reads back.
     */
    fun setIntercomMode(mode: IntercomMode, devId: String) {
        // A new entry already carries mode.value; the next line sets the value on an existing
        // entry.
        val intercomMode = intercomModes.find { it.devId == devId }
            ?: DevIntercomMode(devId, mode.value).also { intercomModes.add(it) }
        intercomMode.intercomMode = mode.value
        // The whole list is rewritten on each change, not only the changed entry.
        MMKVUtils.mmkv?.putString("tuya_intercom_mode", gson.toJson(intercomModes))
        intercomModeLive.postValue(intercomMode)
    }

    /**
     * The answer arrives as a device event of type 3 (see DeviceStatusCollector).
     */
    fun requestWifiSignal() {
        // Does nothing without a devId or when the control request holds no device object for it,
        // as before setDeviceId has recreated one.
        val devId = this.devId ?: return
        mTuyaDeviceControlRequest.devices[devId]?.requestWifiSignal(DevWifiSignalListener(devId, mTuyaDeviceControlRequest))
    }

    /**
     * False without a device, when the result is null or failed, or when its data is null.
     */
    suspend fun getOfflineReminderStatus(): Boolean {
        val devId = this.devId ?: return false
        val result = mTuyaDeviceControlRequest.getOfflineReminderStatus(devId)
        return if (result?.isSuccess == true) result.data ?: false else false
    }

    /**
     * True only when the request succeeds and its data reports isOfflineReminder as true.
     */
    suspend fun getOfflineReminderSupportStatus(): Boolean {
        val devId = this.devId ?: return false
        val result = mTuyaDeviceControlRequest.getOfflineReminderSupportStatus(devId)
        return if (result?.isSuccess == true) result.data?.isOfflineReminder == true else false
    }

    /**
     * Releases the SDK objects bound to the device when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Maps each known dp id present in dps onto its LiveData; ids absent from the map leave their
     * field unchanged. Values are posted, so it can run from the background collectors as well as
     * from setDeviceId. The hard casts (as Boolean, as String) throw when a dp arrives with
     * another type, which ends the rest of the update; ids read with as? fall back instead.
     */
    fun updateFromDps(dps: Map<String, Any>) {
        dps.get("108")?.let {
            dp108.postValue(it.toString())
        }
        dps.get("124")?.let {
            dp124.postValue(it.toString())
        }
        dps["105"]?.let {
            offlineReminder.postValue(it as? Boolean ?: false)
        }
        dps["104"]?.let {
            dp104.postValue(it as Boolean)
        }
        dps["240"]?.let {
            dp240.postValue(it as String)
        }
        dps["103"]?.let {
            dp103.postValue(it as Boolean)
        }
        dps["150"]?.let {
            dp150.postValue(it as Boolean)
        }
        dps["151"]?.let {
            dp151.postValue(it as String)
        }
        dps["160"]?.let {
            // JSON numbers can arrive as Int or Double; a Double such as 42.0 becomes 42.
            val value = it as? Int ?: (it as Double).toInt()
            dp160.postValue(value)
        }
        dps["134"]?.let {
            dp134.postValue(it as Boolean)
        }
        dps["106"]?.let {
            dp106.postValue(it as String)
        }
        dps["170"]?.let {
            dp170.postValue(it as Boolean)
        }
        dps["198"]?.let {
            dp198.postValue(it as Boolean)
        }
        dps["101"]?.let {
            dp101.postValue(it as Boolean)
        }

        dps["168"]?.let {
            dp168.postValue(it as Boolean)
        }

        dps["110"]?.let {
            val value = it as? Int ?: (it as Double).toInt()
            sdCardStatus.postValue(value)
        }

        // 以 "|" 分隔的三个容量值
        dps["109"]?.let { it ->
            val sdInfo = (it as String).split("|")
            var underlyingTotalMemory = 0L
            var underlyingUsedMemory = 0L
            var underlyingFreeMemory = 0L
            // Parts that are missing or not numeric stay 0, and parts after the third are ignored:
            // "1000|400|600" gives total 1000, used 400, free 600, while "1000|x" gives 1000, 0,
            // 0.
            sdInfo.forEachIndexed { index, value ->
                when (index) {
                    0 -> {
                        value.toLongOrNull()?.let { memory ->
                            underlyingTotalMemory = memory
                        }
                    }
                    1 -> {
                        value.toLongOrNull()?.let { memory ->
                            underlyingUsedMemory = memory
                        }
                    }
                    2 -> {
                        value.toLongOrNull()?.let { memory ->
                            underlyingFreeMemory = memory
                        }
                    }
                }
            }
            sdCardStorage.postValue(SDCardStorageBean(
                total = underlyingTotalMemory,
                alreadyUse = underlyingUsedMemory,
                usable = underlyingFreeMemory
            ))
        }

        // dp 117 goes to progress after the same Int-or-Double conversion.
        dps["117"]?.let { it ->
            val value = it as? Int ?: (it as Double).toInt()
            if (value >= 100) {
                progress.postValue(value)
            }
            progress.postValue(value)
        }

        dps["139"]?.let {
            dp139.postValue(it as Boolean)
        }


        dps["140"]?.let {
            dp140.postValue((it as String).toIntOrNull()?:0)
        }

        dps["167"]?.let {
            dp167.postValue(it as Boolean)
        }

        dps["174"]?.let {
            dp174.postValue(it as Boolean)
        }

        dps["175"]?.let {
            val mode = CruiseMode.entries.find { item ->
                item.value == it as String
            }
            cruiseMode.postValue(mode ?: CruiseMode.INVALID)
        }

        //巡航时间段
        dps["177"]?.let {
            // A missing key or malformed JSON is swallowed, leaving startT null or endT empty,
            // which counts as no data below.
            val json = it as String
            var startT: String? = null
            var endT = ""
            try {
                val cruiseTimeJson = JSONObject(json)
                startT = cruiseTimeJson.get("t_start").toString()
                endT = cruiseTimeJson.get("t_end").toString()
            }catch (e:Exception){}

            if (startT.isNullOrEmpty() || endT.isNullOrEmpty()){
                //无数据时，重新设置
                if (!cruiseTimeInitialized.get()){
                    // Set before publishing and never cleared, not even by setDeviceId, so the
                    // 09:00 to 16:00 default is not sent again for empty reports; cruiseTime is
                    // not posted in that branch.
                    cruiseTimeInitialized.set(true)
                    setCruiseTime("09:00", "16:00", null)
                }
            }else{
                cruiseTime.postValue(CruiseTimeBean(startT, endT))
            }
        }

        dps["176"]?.let {
            val mode = CruiseTimeMode.entries.find { item ->
                item.value == it as String
            }
            cruiseTimeMode.postValue(mode ?: CruiseTimeMode.INVALID)
        }

        dps["178"]?.let {
            try {
                // Expects an int "type" and an object "data" with an int "error";
                // {"type":1,"data":{"error":0}} posts (1, 0). Other types are dropped and any
                // parse failure posts (-1, -1).
                val resultJson = JSONObject(it as String)
                val data = resultJson.getJSONObject("data")
                val type = resultJson.getInt("type")
                val result = CollectionOperateResult(type, data.getInt("error"))
                if ((type == 3) || (type == 2) || (type == 1)) {
                    collectionOperateResult.postValue(result)
                }
            } catch (e: Exception) {
                collectionOperateResult.postValue(CollectionOperateResult(-1, -1))
            }
        }

        dps["161"]?.let {
            dp161.postValue(it as Boolean)
        }

        // An unmatched string posts nothing. For a known status, collectionPointDisabled becomes
        // true for PANORAMIC_CRUISE_IN_PROGRESS and MEM_POINT_CRUISE and false for any other
        // status.
        dps["179"]?.let {
            val status = CruiseStatus.entries.find { item ->
                item.value == it as String
            }
            status?.let {
                cruiseStatus.postValue(it)
                collectionPointDisabled.postValue(it == CruiseStatus.PANORAMIC_CRUISE_IN_PROGRESS || it == CruiseStatus.MEM_POINT_CRUISE)
            }
        }

        dps["195"]?.let {
            val value = it as? Int ?: (it as Double).toInt()
            dp195.postValue(value)
        }

        dps["145"]?.let {
            val value = it as? Int ?: (it as Double).toInt()
            dp145.postValue(value)
        }

        dps["146"]?.let {
            // Parsed from the value's string form; text that is not an integer posts 0.
            dp146.postValue(it.toString().toIntOrNull()?:0)
        }

        dps["241"]?.let {
            dp241.postValue(it as? Boolean?:false)
        }

        dps["238"]?.let {
            dp238.postValue(it as? Boolean)
        }

        // Parsed with Gson; empty strings and parse failures leave videoRecordConfig unchanged.
        dps["244"]?.let {
            val json = it as String
            if (json.isNotEmpty()) {
                try {
                    val recordConfig = gson.fromJson(json, TuyaVideoRecordConfig::class.java)
                    if (recordConfig!=null) {
                        videoRecordConfig.postValue(recordConfig)
                    }
                }catch (e:Exception){}
            }
        }

        dps["249"]?.let {
            dp249.postValue(it as? Boolean?:false)
        }
        // The whole map is posted, including ids not handled above.
        dpsChanged.postValue(dps)

    }

    /**
     * devId is set first because refreshDeviceInfo and every lookup after it read the field.
     * Objects of the old device (control devices, Wi-Fi backup manager, OTA service) are dropped
     * before new ones are built. A null id is ignored and keeps the current selection. The new OTA
     * service has no listener, so registerUpgradeListener must be called again after this.
     */
    fun setDeviceId(devId: String?) {
        if (devId == null) {
            return
        }
        this.devId = devId

        refreshDeviceInfo()
        mTuyaDeviceControlRequest.clearDevices()
        wifiBackup?.onDestroy()
        wifiBackup = null
        mTuyaOtaRequest.otaService?.onDestroy()
        mTuyaOtaRequest.otaService = null

        val dev = getDeviceBean2()
        if (dev != null) {
            val dpList = dpParserPlugin.update(dev).getAllDp()

            // Only dp 106's enum range is taken from the schema; if dp 106 is not an enum, the
            // default 0, 1, 2 stays.
            dpList.forEach { parser ->
                if (parser.dpId == "106") {
                    val range = (parser as? IEnumDp)?.range
                    range?.let {
                        dp106Range.postValue(it)
                    }
                }
            }
            mTuyaDeviceControlRequest.recreateDevice(dev.devId)
            val otaRequest = mTuyaOtaRequest
            otaRequest.otaService?.onDestroy()
            otaRequest.otaService = ThingHomeSdk.newOTAServiceInstance(dev.devId)
            otaRequest.devId = dev.devId

            // 初始化
            dev.dps?.let {
                // Replays the cached dps so the fields show the device's last known state before
                // any live report arrives.
                updateFromDps(it)
            }
        }
        // Posted even when the SDK has no bean, using the stored or default values.
        intercomModeLive.postValue(DevIntercomMode(devId, getIntercomMode(devId).value))
        streamQualityLive.postValue(DevStreamQuality(devId, getStreamQuality(devId)))
    }


    /**
     * Each stored JSON list replaces its in-memory list; a missing key leaves that list as it is.
     */
    fun loadLocalSettingFromMMKV() {
        MMKVUtils.getString("tuya_intercom_mode")?.let {
            val arrayList = gson.fromJson<ArrayList<DevIntercomMode>>(
                it, object : TypeToken<ArrayList<DevIntercomMode>>() {}.type
            ).toMutableList()
            intercomModes.clear()
            intercomModes.addAll(arrayList)
        }
        MMKVUtils.getString("tuya_stream_quality")?.let {
            val arrayList = gson.fromJson<ArrayList<DevStreamQuality>>(
                it, object : TypeToken<ArrayList<DevStreamQuality>>() {}.type
            ).toMutableList()
            streamQualities.clear()
            streamQualities.addAll(arrayList)
        }
        MMKVUtils.getList(DevP2pMute::class.java, "tuya_p2p_mute")?.let { list ->
            p2pMutes.clear()
            p2pMutes.addAll(list)
        }
    }

    /**
     * Without a bean or devId the callback gets an ERR_OPERATION_FAILED error at once on the
     * calling thread. Otherwise only the flow's first result is delivered, on Dispatchers.Default,
     * and nothing at all if the flow ends empty, so callers that touch views must switch to the
     * main thread themselves.
     */
    fun publishDp(dpCode: String, value: Any, onResult: ((result: FlowDataResult<*>) -> Unit)?) {
        val flow = getDeviceBean2()?.devId?.let { mTuyaDeviceControlRequest.publishDp(value, it, dpCode) }
        if (flow == null) {
            onResult?.invoke(
                FlowDataResult.error<Any>(
                    code = FlowDataResult.ERR_OPERATION_FAILED,
                    msg = "Device is not initialized"
                )
            )
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                val result = flow.firstOrNull() ?: return@launch
                onResult?.invoke(result)
            }
        }
    }

    /**
     * Saves where the camera looks as a collection point of that name. The camera reports the save on dp 178
     * (collectionOperateResult type 1); callback hears whether the request reached it (null without a device).
     */
    fun addCollectionPoint(name: String, callback: (FlowDataResult<*>?) -> Unit) {
        val devId = this.devId ?: return callback(null)
        ThingIPCSdk.getPTZInstance(devId).addCollectionPoint(name, ptzAnswer(callback))
    }

    /** Turns the camera to a saved collection point. */
    fun jumpCollectionPoint(point: CollectionPointBean, callback: ((FlowDataResult<*>?) -> Unit)?) {
        // With no device a non-null callback receives null and no PTZ call is made.
        val devId = this.devId
        if (devId == null) callback?.invoke(null)
        else ThingIPCSdk.getPTZInstance(devId).viewCollectionPoint(point, ptzAnswer(callback))
    }

    /** A PTZ request's answer as a result. */
    private fun ptzAnswer(callback: ((FlowDataResult<*>?) -> Unit)?) = object : IResultCallback {
        override fun onSuccess() {
            callback?.invoke(FlowDataResult.success<Any>())
        }

        override fun onError(code: String?, error: String?) {
            callback?.invoke(FlowDataResult.failureWithCode<Any>(error, code))
        }
    }

    /**
     * Suspending counterpart of publishDp that waits for the device's answer; null means there is
     * no bean or devId.
     */
    suspend fun sendDp(code: String, value: Any): FlowDataResult<*>? {
        val devId = getDeviceBean2()?.devId ?: return null
        return mTuyaDeviceControlRequest.publishDpWaitResponse(devId, code, value)
    }

    /**
     * Asks only for dp 109, on IO; nothing happens without a bean.
     */
    fun queryDPValue() {
        val deviceBean = getDeviceBean2() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            queryDpValue(this@TuyaDeviceSettingViewModel, deviceBean, "109")
        }
    }

    /**
     * True when the cached bean's dps holds a non-null value for the id; the dp schema is not
     * consulted.
     */
    fun hasDp(dpId: String): Boolean {
        return getDeviceBean2()?.dps?.get(dpId) != null
    }

    /**
     * A collector copies upgradeStatusFlow into upgradeStatus, and a listener on the current OTA
     * service pushes each status into that flow with tryEmit, which does not suspend. Call it
     * after setDeviceId: without an OTA service only the collector starts.
     */
    fun registerUpgradeListener() {
        upgradeListenerJob?.cancel()
        upgradeListenerJob = viewModelScope.launch(Dispatchers.Default) {
            mTuyaOtaRequest.upgradeStatusFlow.collect {
                upgradeStatus.postValue(it)
            }
        }
        val otaRequest = mTuyaOtaRequest
        otaRequest.otaService?.registerDevOTAListener(object : IDevOTAListener {
            override fun firmwareUpgradeStatus(status: ThingDevUpgradeStatusBean) {
                otaRequest.upgradeStatusFlow.tryEmit(status)
            }
        })
    }

    /**
     * Each object is nulled after it is destroyed, so a later call skips it.
     */
    fun release() {
        mTuyaDeviceControlRequest.clearDevices()
        mTuyaOtaRequest.otaService?.onDestroy()
        mTuyaOtaRequest.otaService = null
        upgradeListenerJob?.cancel()
        upgradeListenerJob = null
        wifiBackup?.onDestroy()
        wifiBackup = null
    }

    /**
     * Runs on Dispatchers.Default. The list is fetched once; if any entry has status 5, a check
     * runs and, when it succeeds, the list is fetched again. A null fetch at either step ends the
     * call without posting anything.
     */
    fun requestFirmwareInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            var result = mTuyaOtaRequest.requestFirmwareInfo() ?: return@launch
            if (result.isSuccess) {
                // 状态为 5 的固件需先检查升级后再重新获取
                val pendingUpgrade =
                    result.data?.firstOrNull { bean -> bean?.upgradeStatus == 5 }
                if (pendingUpgrade != null) {
                    val systemInfoResult = mTuyaOtaRequest.checkFirmwareUpgrade()
                    if (systemInfoResult?.isSuccess == true) {
                        result = mTuyaOtaRequest.requestFirmwareInfo() ?: return@launch
                    }
                }
            }

            if (!result.isSuccess) {
                deviceSettingData.hasNewFirmware.set(false)
                errorMessage.postValue(result.message)
                return@launch
            }

            val bizData = result.data?.filterNotNull()

            // Entries with status 0 are skipped. The others' current and target versions are
            // joined with "_" in list order, and descriptions are appended without a separator;
            // entries 1.0 to 1.1 and 2.0 to 2.1 give "1.0_2.0" and "1.1_2.1".
            val currentSys = StringBuffer()
            val targetSys = StringBuffer()
            val updateDes = StringBuffer()

            var isUpgrading = false
            var containsForcedUpgrade = false
            // 是否需要升级
            val systemNeedUpgrade =
                bizData?.firstOrNull { upgrade -> upgrade.upgradeStatus == 1 || upgrade.upgradeStatus == 2 }

            bizData?.forEach { upgradeInfo ->
                if (upgradeInfo.upgradeStatus != 0) {
                    if (upgradeInfo.upgradeStatus == 2) {
                        isUpgrading = true
                    }

                    if (currentSys.isNotEmpty()) {
                        currentSys.append("_")
                    }
                    if (targetSys.isNotEmpty()) {
                        targetSys.append("_")
                    }
                    currentSys.append(upgradeInfo.currentVersion)
                    targetSys.append(upgradeInfo.version)
                    if (!upgradeInfo.desc.isNullOrEmpty()) {
                        updateDes.append(upgradeInfo.desc)
                    }
                    // 有一个强制更新
                    containsForcedUpgrade =
                        containsForcedUpgrade || upgradeInfo.upgradeType == 2
                }
            }

            deviceSettingData.hasNewFirmware.set(systemNeedUpgrade != null)
            firmwareData.postValue(
                FirmwareData<List<UpgradeInfoBean>>(
                    currentSys.toString(),
                    targetSys.toString(),
                    updateDes.toString(),
                    isUpgrading,
                    systemNeedUpgrade != null,
                    bizData,
                    containsForcedUpgrade
                )
            )
            // Overwrites the value refreshDeviceInfo derived from the bean with the status from
            // this list.
            deviceUpgrading.postValue(isUpgrading)
        }
    }

    /**
     * onResult runs on Dispatchers.Default for each emission; nothing is called when the request
     * returns null.
     */
    fun requestUpgradeInfo(onResult: (result: FlowDataResult<ThingDevUpgradeStatusBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            mTuyaOtaRequest.requestUpgradingInfo()?.collect {
                onResult(it)
            }
        }
    }

    /**
     * Values as parsed from dp 109, 0 for a missing or non-numeric part.
     */
    @Parcelize
    data class SDCardStorageBean(
        val total: Long = 0L,
        val alreadyUse: Long = 0L,
        val usable: Long = 0L,
    ) : Parcelable

    @Parcelize
    data class CruiseTimeBean(
        val startT: String? = null,
        val endT: String? = null,
    ) : Parcelable

    /**
     * value is the number stored in DevIntercomMode; fromValue maps any unknown number to Invalid.
     */
    enum class IntercomMode(val value: Int) {
        Invalid(-1),
        OneWay(0),
        TwoWay(1);

        companion object {
            fun fromValue(value: Int): IntercomMode {
                return values().firstOrNull { it.value == value } ?: Invalid
            }
        }
    }

    @Parcelize
    @Keep
    data class CollectionPointControlBean(
        val data: Data,
        val type: Int,
    ) : Parcelable {
        @Parcelize
        @Keep
        data class Data(
            val name: String? = "",
            val pan: Int? = null,
            val seq: Int? = null,
            val tilt: Int? = null,
            val zoom: Int? = null
        ) : Parcelable
    }

    /**
     * type is the operation type read from dp 178 and result its error code; (-1, -1) marks a
     * report that could not be parsed.
     */
    class CollectionOperateResult(
        val type: Int,
        val result: Int,
    ) {
        override fun toString(): String {
            return "CollectionOperateResult(type=$type, result=$result)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CollectionOperateResult

            if (type != other.type) return false
            if (result != other.result) return false

            return true
        }

        /**
         * Combines both fields as 31 * type + result, so (1, 0) gives 31 and (2, 0) gives 62,
         * matching equals.
         */
        override fun hashCode(): Int {
            var hash = type
            hash = 31 * hash + result
            return hash
        }
    }
}
