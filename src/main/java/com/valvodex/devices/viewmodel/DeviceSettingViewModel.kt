/*
 * Holds the state of one device settings screen in lazily created LiveData and turns user actions
 * into MQTT commands through the XmMqttManager singleton or into HTTP requests. applyDeviceState
 * should run first: it builds the XmDeviceInfo the screen shows and the DeviceExpands (sn,
 * productId, wakeKey) that most send methods read back from deviceExpandsLiveData, using the
 * selected child when the device is a station. refreshDeviceInfo later rewrites the same display
 * fields without replacing the expands and publishes them on realTimeRefreshLiveData. Deletion,
 * firmware version and face lookups run in viewModelScope and report back through LiveData, return
 * values or callbacks.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.transformer.a_2
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.ColorTemperaturePWM
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.http.bean.SolarPanelControl
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.PirRadarParams
import com.xm.xm_mqtt.bean.XmExpands
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each screen value below is created on first access through BaseViewModel.createLiveData, with an
 * initial value and its own string key, so no key may be reused between two properties.
 */
class DeviceSettingViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val xmRequest  by lazy {
        XmDeviceRequest()
    }

    /** The MQTT commands sent to the device. */
    val xmDeviceRequest: XmMqttManager get() = XmMqttManager.get()

    val accountRequest by lazy {
        AccountRequest()
    }
    val repository by lazy {
        UpgradeRepository()
    }
    private val faceRequest by lazy {
        XmFaceRecognition()
    }
    private val xmHttpRequest by lazy {
        XmRequest()
    }

    /**
     * 当前设备
     */
    val currentDeviceLiveData by lazy {
        // Starts as an empty Device rather than null, which is why the methods below read
        // currentDeviceLiveData.value and its fields without a null check on the value itself.
        createLiveData<Device>(Device(), "current_device")
    }

    /**
     * 电源状态
     */
    val powerStateLiveData by lazy {
        createLiveData(false, "power_state")
    }

    /**
     * 离线状态
     */
    val offlineStateLiveData by lazy {
        createLiveData(false, "offline_state")
    }

    /**
     * 向导步骤
     */
    val stepLiveData by lazy {
        createLiveData(0, "step")
    }

    /**
     * 水印状态
     */
    val watermarkStateLiveData by lazy {
        createLiveData(0, "watermark_state")
    }
    /**
     * 聚光灯类型
     */
    val spotlightTypeLiveData by lazy {
        createLiveData(ColorTemperaturePWM(), "spotlight_type")
    }
    /**
     * 聚光灯色温
     */
    val spotlightColorTemLiveData by lazy {
        createLiveData(0, "spotlight_color_tem")
    }

    /**
     * 麦克风状态
     */
    val microphoneStateLiveData by lazy {
        // Microphone and LED start at 1, while the other switch states start at false or 0.
        createLiveData(1, "microphone_state")
    }

    /**
     * led 状态
     */
    val ledStateLiveData by lazy {
        createLiveData(1, "led_state")
    }

    /**
     * 当前设备信息
     */
    val deviceInfoLiveData by lazy {
        createLiveData(XmDeviceInfo(), "device_info")
    }


    /**
     * 是否有新版本
     */
    val newVersionLiveData by lazy {
        createLiveData(false, "new_version")
    }

    /**
     * 当前版本号
     */
    val currentVersionLiveData by lazy {
        createLiveData("", "current_version")
    }

    /**
     * 设备扩展参数（sn、productId、wakeKey）
     */
    val deviceExpandsLiveData by lazy {
        // Replaced as a whole by applyDeviceState; until then it holds a default DeviceExpands,
        // and any command sent earlier goes out with those default fields.
        createLiveData(DeviceExpands(), "device_expands")
    }

    /**
     * 检测状态
     */
    val detectionStateLiveData by lazy {
        createLiveData(false, "detection_state")
    }

    /**
     * 车辆检测开关状态
     */
    val vehicleDetectionStateLiveData by lazy {
        createLiveData(false, "vehicle_detection_state")
    }
    /**
     * 宠物检测开关状态
     */
    val petDetectionStateLiveData by lazy {
        createLiveData(false, "pet_detection_state")
    }
    /**
     * 检测类型
     */
    val detectionTypeLiveData by lazy {
        createLiveData(-1, "detection_type")
    }

    /**
     * Set only by updateDeviceInfo, to the same Device object that currentDeviceLiveData then
     * receives.
     */
    val updateDeviceLiveData by lazy {
        createLiveData(Device(), "update_device_info")
    }

    /**
     * 实时刷新的设备信息
     */
    val realTimeRefreshLiveData by lazy {
        // Written only by refreshDeviceInfo, while applyDeviceState writes deviceInfoLiveData, so
        // observers can tell a periodic refresh from a full device switch.
        createLiveData(XmDeviceInfo(), "real_time_fresh")
    }

    /**
     * Written through updateSolarPanelControl, which swaps a missing control for a default one.
     */
    val solarPanelControlLiveData by lazy {
        createLiveData(SolarPanelControl(), "solar_panel_control")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Puts the value under "prompt_vol" and sends it as app control 90000 to the device held in
     * deviceExpandsLiveData.
     */
    fun sendPromptVolume(value: Int){
        val request = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        // 90000
        val jsonDeviceInput = JSONObject()
        jsonDeviceInput.put("prompt_vol", value)
        XmMqttManager.get().sendAppControl(xmDeviceBase, 90000, jsonDeviceInput)
    }


    /** Sends the country code to the current camera. */
    fun sendCountryCode(countryCode: Int) {
        // Always takes the camera branch, using the stored expands.
        sendCountryCodeByType(deviceExpandsLiveData.value, countryCode, true)
    }

    /** A camera takes CountryCode (90008), a station HomebaseCountryCode (90007). */
    fun sendCountryCodeByType(expands: XmExpands, countryCode: Int, isCamera: Boolean) {
        // The JSON key and the control code change together, so a camera never receives the
        // station key or the station code.
        val jsonObject = JSONObject()
        if (isCamera) {
            jsonObject.put("CountryCode", countryCode)
            XmMqttManager.get().sendAppControl(expands, 90008, jsonObject)
        } else {
            jsonObject.put("HomebaseCountryCode", countryCode)
            XmMqttManager.get().sendAppControl(expands, 90007, jsonObject)
        }
    }

    /** Switches the AI drawing: action 1 on, 0 off. */
    fun sendAlertType4(action: Int, debug: Int) {
        // Both arguments go through unchanged; the target is the stored expands.
        XmMqttManager.get().sendVision(deviceExpandsLiveData.value, action, debug)
    }

    fun setDetectionType(type: Int) {
        XmMqttManager.get().setDetectionType(deviceExpandsLiveData.value, type)
    }

    fun sendSpotlightBrightness(brightness: Int) {
        XmMqttManager.get().sendSpotlightBrightness(deviceExpandsLiveData.value, brightness)
    }

    fun toggleCamera() {
        val request = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        // Sends the opposite of the shown power state, for example shown false sends
        // setCameraOn(true). It does not write powerStateLiveData, so the shown state changes only
        // when something else updates it.
        val isOn = !powerStateLiveData.value
        XmMqttManager.get().setCameraOn(xmDeviceBase, isOn)
    }

    fun setCurrentDevice(currentDevice: Device?) {
        // A null device is ignored, and the previous device stays current.
        if (currentDevice == null) return
        currentDeviceLiveData.value = currentDevice
    }

    fun sendAlertType2(ai: Boolean, ir:Boolean) {
        val request = xmRequest
        val sn = deviceExpandsLiveData.value.sn
        val productId = deviceExpandsLiveData.value.productId
        val wakeKey = deviceExpandsLiveData.value.wakeKey
        // Copies sn, productId and wakeKey into a fresh XmExpands instead of passing the stored
        // DeviceExpands object.
        val xmExpands = XmExpands()
        xmExpands.sn = sn
        xmExpands.productId = productId
        xmExpands.wakeKey = wakeKey
        // The alert type is a sum of flags: ai adds 8 and ir adds 4, so both give 12, ai alone 8,
        // ir alone 4 and neither 0.
        var alertType = 0
        if (ai) {
            alertType += 8
        }
        if (ir) {
            alertType += 4
        }
        XmMqttManager.get().sendAlertType(xmExpands, alertType)
    }

    fun updatePirSettings(pirSensitivity: Int, motionDetectionEnabled: Boolean) {
        // The model check reads the cusUIDeviceModel that applyDeviceState stored, so for a
        // station it is the selected child's model.
        val cusUIDeviceModel = deviceInfoLiveData.value.cusUIDeviceModel
        if (cusUIDeviceModel == CurrentDeviceModel.S2.value) {
            // Slider values map to radar sensitivities; for example 86 gives 984. A slider value
            // outside the five keys, such as 90, finds nothing, and 0 is sent as radarSen.
            val sliderValueRadarSensitivityMap = mapOf(
                80 to 980,
                86 to 984,
                88 to 988,
                92 to 990,
                95 to 992
            )
            val pirState = if (motionDetectionEnabled) 1 else 0
            // On this model the radar is switched on or off together with PIR, so one switch
            // drives both states.
            val radarState = pirState
            val radarSen = sliderValueRadarSensitivityMap[pirSensitivity]
            sendPirRadarParams(pirState, pirSensitivity, radarState, radarSen ?: 0)
        } else {
            val request = xmRequest
            val sn = deviceExpandsLiveData.value.sn
            val productId = deviceExpandsLiveData.value.productId
            val wakeKey = deviceExpandsLiveData.value.wakeKey
            val xmExpands = XmExpands()
            xmExpands.sn = sn
            xmExpands.productId = productId
            xmExpands.wakeKey = wakeKey
            // Other models take only the PIR switch and the raw slider value, sent with a copied
            // XmExpands as in sendAlertType2.
            XmMqttManager.get().setPirProc(xmExpands, motionDetectionEnabled, pirSensitivity)
        }
    }

    /**
     * 设置离线状态
     */
    fun setOfflineState(offlineState : Boolean) {
        offlineStateLiveData.value = offlineState
    }

    /**
     * Sends {"SolarPanelControl": {"mode", "angle", "direction"}} as app control 90010, the same
     * key under which updateSolarDeviceInformation reads the panel state.
     */
    fun sendSolarPanelControl(mode: Int, angle: Int, direction: Int) {
        val request = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        val jsonDeviceInput = JSONObject()
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("mode",mode)
            put("angle",angle)
            put("direction",direction)
        }
        jsonDeviceInput.put("SolarPanelControl",jsonObject)
        XmMqttManager.get().sendAppControl(xmDeviceBase, 90010, jsonDeviceInput)
    }

    /**
     * No file names these two commands' codes: the device replies under the code a command is sent
     * with, calibration is read as the 90009 reply and the colour temperature as the 90011 reply,
     * the one XmDeviceInfo lists between SolarPanelControl (90010) and SmartPirsilence (90012).
     */
    fun sendSolarPanelCalibration() {
        // The action carries an empty JSON body; only its name and code identify it.
        XmMqttManager.get().sendAction(deviceExpandsLiveData.value, "SolarPanelCalibration", 90009, JSONObject())
    }

    /** The warm and cold shares go under the ColorTemperaturePWM key that the reply carries. */
    fun spotlightPWM(warm: Int, cold: Int) {
        val jsonDeviceInput = JSONObject()
        jsonDeviceInput.put("ColorTemperaturePWM", JSONObject().apply {
            put("warm", warm)
            put("cold", cold)
        })
        XmMqttManager.get().sendAppControl(deviceExpandsLiveData.value, 90011, jsonDeviceInput)
    }

    /**
     * The solar panel screen shows the panel control its device info carries.
     */
    fun updateSolarDeviceInformation(info: XmDeviceInfo) {
        // A device info without a panel control clears the screen back to a default
        // SolarPanelControl.
        updateSolarPanelControl(info.SolarPanelControl)
    }

    /**
     * A null control shows as no mode.
     */
    fun updateSolarPanelControl(control: SolarPanelControl?) {
        solarPanelControlLiveData.value = control ?: SolarPanelControl()
    }

    /**
     * 修改设备信息后，同时通知设备更新并更新当前持有的设备信息
     */
    fun updateDeviceInfo(newInfo: XmDeviceInfo){
        // Changes the Device held in currentDeviceLiveData in place, then assigns that same object
        // to both LiveData so their observers fire even though the reference has not changed.
        val currDevice = currentDeviceLiveData.value
        // The category comes from the shown info, which applyDeviceState took from the selected
        // child. For such a device the new info replaces only that child's child_info, and if no
        // child is selected nothing is stored, yet both LiveData still emit.
        if(deviceInfoLiveData.value.cusCategory == DeviceCategory.CAMERA_WITH_STATION.value){
            currDevice.child_list?.find { it.isSelect == true }?.child_info = newInfo
        }else{
            currDevice.device_info = newInfo
        }
        updateDeviceLiveData.value = currDevice
        currentDeviceLiveData.value = currDevice

    }

    /**
     * 向导步骤变更 每一次进去都记录一下
     */
    val stepHistory = arrayListOf<Int>()
    fun updateStep(step: Int) {
        stepHistory.add(step)
        AppLog.log(Log.DEBUG,logTag(),"updateStep: $step")
        stepLiveData.value = step
    }

    /**
     * Sends the CheckExpandStorage action as code 90003 with option 0; checkStorage below does the
     * same with CheckStorage and 90002.
     */
    fun checkExpandStorage() {
        val request = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        val jsonDeviceInput = JSONObject()
        jsonDeviceInput.put("option",0)
        XmMqttManager.get().sendAction(xmDeviceBase,"CheckExpandStorage",90003,jsonDeviceInput)
    }

    fun restartDevice() {
        // The restart command goes to the device in the stored expands.
        XmMqttManager.get().sendRestartDevice(deviceExpandsLiveData.value)
    }

    fun checkStorage() {
        val request = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        val jsonDeviceInput = JSONObject()
        jsonDeviceInput.put("option",0)
        XmMqttManager.get().sendAction(xmDeviceBase,"CheckStorage",90002,jsonDeviceInput)
    }

    fun delDevice() {
        // The delete request runs on the IO dispatcher. The share bookkeeping follows only when it
        // succeeds, in a nested launch that inherits that dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val request = xmRequest
            val dataResult = request.delUserDevice(deviceExpandsLiveData.value)
            if (dataResult.success) {
                launch {
                    // The device is read after the delete returns, so it is the one current at
                    // that moment.
                    val device = currentDeviceLiveData.value
                    if (device.isDevShare()) {
                        val rootDevList = arrayListOf<DevShareStateChangeParams.Device>()
                        // A device shared to this user is reported as a one-item list; a missing
                        // name or sn becomes "". A home-shared device gets no further call, and
                        // any other device is treated as owned, so ownerDelShareDev is called with
                        // its sn.
                        rootDevList.add(DevShareStateChangeParams.Device(device.device_name?:"",  "", device.device_sn?:""))
                        accountRequest.reportDevShareStateChange(
                            DevShareStateChangeParams(
                                4,
                                rootDevList,
                                UserData.getAccountBean()?.accountInfo?.account ?: "",
                                2
                            )
                        )
                    } else if(device.isHomeShare()) {

                    } else {
                        accountRequest.ownerDelShareDev(
                            OwnerDelShareDevParams(
                                2,
                                device?.device_sn?:""
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun fetchFamiliarFaces(): FaceList {
        // Any exception, or a result without a value, becomes an empty FaceList(0, []), so callers
        // always get a list.
        return kotlin.runCatching {
            faceRequest.getDeviceAllFaceFeature(
                deviceExpandsLiveData.value.sn,
                deviceExpandsLiveData.value.productId
            ).getOrNull() ?: FaceList(0, arrayListOf())
        }.getOrElse {
            FaceList(0, arrayListOf())
        }
    }


    suspend fun fetchUnknownFaces(): FaceList {
        return kotlin.runCatching {
            // The time window runs from 0 to now, so all unknown faces stored for this one sn fall
            // inside it; failures again yield an empty list.
            val endTime = System.currentTimeMillis()
            val deviceKeyArr = arrayListOf<String?>().apply {
                add(deviceExpandsLiveData.value.sn)
            }
            faceRequest.getUnknownFaceList(
                0L,
                endTime,
                deviceKeyArr,
                1000
            ).getOrNull() ?: FaceList(0, arrayListOf())
        }.getOrElse {
            FaceList(0, arrayListOf())
        }
    }

    fun getCurrentDeviceSn(): String? {
        // For a station the selected child's sn wins. forEach does not stop at a match, so if
        // several children are selected the last one in the list is used. With none selected, or
        // for any other category, the device's own sn is returned, which may be null.
        var targetSn :String? = null
        val currentDeviceCategory = currentDeviceLiveData.value.category
        if (currentDeviceCategory == DeviceCategory.STATION.value) {
            var selectedChild = false
            currentDeviceLiveData.value.child_list?.forEach {
                if (it.isSelect == true) {
                    targetSn = it.child_sn
                    selectedChild = true
                }
            }
            if (!selectedChild) {
                targetSn = currentDeviceLiveData.value.device_sn
            }
        } else {
            targetSn = currentDeviceLiveData.value.device_sn
        }
        return targetSn
    }

    val versionInfoLive by lazy {
        // Built to allow null, so a successful reply with no firmware data can still be posted.
        UnPeekLiveData.Builder<FirmwareData<DeviceVersionBean>?>().setAllowNullValue(true).build()
    }

    val versionErrorEventLive by lazy {
        UnPeekLiveData.Builder<String?>().setAllowNullValue(true).build()
    }

    fun getDeviceVersionInfo() {
        // The sn is resolved before the coroutine starts, from the device current at call time.
        val sn = getCurrentDeviceSn()
        viewModelScope.launch(Dispatchers.IO) {
            val dataResult = repository.fetchDeviceInfo(
                sn
            )
            // On success the firmware data is posted, then also stored on the cached device in
            // XmDevRepository, or on a cached child when no top-level device has that sn. On
            // failure the message goes to versionErrorEventLive.
            val builder = ResultBuilder<FirmwareData<DeviceVersionBean>?>().apply {
                onSuccess = {
                    AppLog.debug("getVersionInfo: $it")
                    versionInfoLive.postValue(it)
                    sn?.let { chSn->
                        val dev = XmDevRepository.findDevice(chSn)
                        if(dev!=null){
                            dev.versionBean = it?.firmwareData
                        }else{
                            XmDevRepository.findChild(chSn)?.versionBean = it?.firmwareData
                        }
                    }
                }
                onFailed = {code,msg ->
                    AppLog.error("getDeviceVersionInfoV2 onFailed: $msg")
                    versionErrorEventLive.postValue(msg)
                }
            }
            // A timeout goes to onTimeout only when the builder has one; otherwise it falls
            // through to onFailed. onComplete runs after whichever branch was taken.
            if (dataResult.success) {
                builder.onSuccess.invoke(dataResult.data)
            } else if (dataResult.timeout && builder.onTimeout != null) {
                builder.onTimeout?.invoke(dataResult.message)
            } else {
                builder.onFailed.invoke(dataResult.code, dataResult.message)
            }
            builder.onComplete.invoke()
        }
    }

    fun getFaceIdCount(callback: (Int?) -> Unit) {
        // Runs on viewModelScope's default dispatcher, so the callback is invoked there. It gets
        // the count, or null when the request throws or its result holds no value.
        viewModelScope.launch {
            val deviceResult = kotlin.runCatching {
                val endTime = System.currentTimeMillis()
                val deviceKeyArr = arrayListOf<String>().apply {
                    add(deviceExpandsLiveData.value.sn)
                }
                faceRequest.getFaceIdCount(
                    0L,
                    endTime,
                    deviceKeyArr
                )
            }
            deviceResult.onSuccess {
                callback(it.getOrNull()?.count)
            }.onFailure {
                callback(null)
            }
        }
    }

    /**
     * 设备升级状态
     * 0：没有升级
     */
    val upgradeStateLiveData = MutableLiveData<Int>(0)









    fun formatSdCard() {
        val request = xmRequest
        val current = deviceExpandsLiveData.value
        // Copies the stored expands so that the longer timeout applies only to this format command
        // and the shared object stays unchanged.
        val xmDeviceBase = DeviceExpands()
        xmDeviceBase.sn = current.sn
        xmDeviceBase.productId = current.productId
        xmDeviceBase.wakeKey = current.wakeKey
        // The timeout is 60 * 1000 = 60 000 ms, set on a copy of the expands before the format
        // command is sent.
        xmDeviceBase.timeOut = 60 * 1000

        XmMqttManager.get().sendFormatSDCard(xmDeviceBase, 0)
    }

    /**
     * 页面使用的设备信息
     */
    fun applyDeviceState(mCurrentDevice: Device) {
        // Writes the cusUI* fields into the XmDeviceInfo object owned by the selected child or by
        // the device itself, changing it in place, then publishes it and a newly built expands.
        val xmExpands = DeviceExpands()
        val cusUIDeviceInfo: XmDeviceInfo?
        if(mCurrentDevice.category == DeviceCategory.STATION.value){
            //基站设备，查找选中的子设备
            val childSelect = mCurrentDevice.child_list?.find { it.isSelect == true }
            //子设备
            if (childSelect != null) {
                childSelect.child_info?.apply {
                    cusUIDeviceModel = childSelect.child_model
                    cusUIDeviceName = childSelect.child_name
                    cusUIDeviceOnlineStatus = childSelect.child_online_status
                    cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    cusUIShareType = childSelect.child_user?.share_type
                    cusCategory = childSelect.child_category
                }.also { cusUIDeviceInfo = it }
                // A child is addressed by its own sn and product id but with the station's wake
                // key.
                xmExpands.apply {
                    sn = childSelect.child_sn
                    productId = childSelect.child_product_id
                    wakeKey = mCurrentDevice.device_extend?.platform?.wake_key
                }
                // Offline means an online status of exactly 0; a missing info compares null to 0
                // and so counts as online.
                setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
                // Station upgrade takes precedence: if both the station and the child are
                // upgrading, the state is 2.
                upgradeStateLiveData.value = if (mCurrentDevice.isUpgrading())  2 else if (childSelect.isUpgrading()) 1 else 0
            } else {
                //主设备
                mCurrentDevice.device_info?.apply {
                    cusUIDeviceModel = mCurrentDevice.device_model
                    cusUIDeviceName = mCurrentDevice.device_name
                    cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                    cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    cusUIShareType = mCurrentDevice.device_user?.share_type
                    cusCategory = mCurrentDevice.category
                }.also { cusUIDeviceInfo = it }
                // This branch sets no sn or productId directly; the new expands and the device are
                // passed to a_2.e, and only the wake key is read from what it returns.
                xmExpands.wakeKey = a_2.e(mCurrentDevice, xmExpands)?.platform?.wake_key
                setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
                upgradeStateLiveData.value = if (mCurrentDevice.isUpgrading()) 2 else 0
            }


        }else{
            //单设备
            mCurrentDevice.device_info?.apply {
                cusUIDeviceModel = mCurrentDevice.device_model
                cusUIDeviceName = mCurrentDevice.device_name
                cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                cusUIShareByUser = mCurrentDevice.device_user?.user_id
                cusUIShareType = mCurrentDevice.device_user?.share_type
                cusCategory = mCurrentDevice.category
            }.also { cusUIDeviceInfo = it }
            xmExpands.wakeKey = a_2.e(mCurrentDevice, xmExpands)?.platform?.wake_key
            setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
            // A single device has no station level, so its upgrade state is only ever 0 or 1.
            upgradeStateLiveData.value = if (!mCurrentDevice.isUpgrading()) 0 else 1
        }

        // With no info object, the previous deviceInfoLiveData value stays, but the expands below
        // are still replaced.
        if (cusUIDeviceInfo != null) {
            deviceInfoLiveData.value = cusUIDeviceInfo
        }

        deviceExpandsLiveData.value = xmExpands
    }



    /**
     * Sends a keep-alive to the device in the stored expands; the wakeupType argument does not
     * take part in the call.
     */
    fun sendWakeUp(wakeupType : Int?){
        val request = xmRequest
        val sn = deviceExpandsLiveData.value.sn
        val productId = deviceExpandsLiveData.value.productId
        val wakeKey = deviceExpandsLiveData.value.wakeKey
        XmDeviceRequest.sendDeviceKeepAlive(sn, productId, wakeKey)
    }

    /**
     * 刷新页面使用的设备信息
     */
    fun refreshDeviceInfo(mCurrentDevice: Device) {
        // Mirrors applyDeviceState but leaves model, category and the expands untouched. It still
        // rewrites the offline and upgrade states, and publishes the info on
        // realTimeRefreshLiveData.
        val cusUIDeviceInfo: XmDeviceInfo?
        if(mCurrentDevice.category == DeviceCategory.STATION.value){
            //基站设备，查找选中的子设备
            val childSelect = mCurrentDevice.child_list?.find { it.isSelect == true }
            //子设备
            if (childSelect != null) {
                childSelect.child_info?.apply {
                    cusUIDeviceName = childSelect.child_name
                    cusUIDeviceOnlineStatus = childSelect.child_online_status
                    cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    cusUIShareType = childSelect.child_user?.share_type
                }.also { cusUIDeviceInfo = it }

                setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
                upgradeStateLiveData.value = if (mCurrentDevice.isUpgrading())  2 else if (childSelect.isUpgrading()) 1 else 0
            } else {
                //主设备
                mCurrentDevice.device_info?.apply {
                    cusUIDeviceName = mCurrentDevice.device_name
                    cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                    cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    cusUIShareType = mCurrentDevice.device_user?.share_type
                }.also { cusUIDeviceInfo = it }

                setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
                upgradeStateLiveData.value = if (mCurrentDevice.isUpgrading()) 2 else 0
            }


        }else{
            //单设备
            mCurrentDevice.device_info?.apply {
                cusUIDeviceName = mCurrentDevice.device_name
                cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                cusUIShareByUser = mCurrentDevice.device_user?.user_id
                cusUIShareType = mCurrentDevice.device_user?.share_type
            }.also { cusUIDeviceInfo = it }

            setOfflineState(cusUIDeviceInfo?.cusUIDeviceOnlineStatus == 0)
            upgradeStateLiveData.value = if (!mCurrentDevice.isUpgrading()) 0 else 1
        }

        if (cusUIDeviceInfo != null) {
            realTimeRefreshLiveData.value = cusUIDeviceInfo
        }

    }


    fun sendOtaUpdate(){
        var sn: String? = ""
        var productId: String? = ""
        var isSelectedChild = false
        val currentDeviceCategory = currentDeviceLiveData.value.category
        // The target is resolved as in getCurrentDeviceSn, with the last selected child winning,
        // but product id is taken along with the sn.
        if (currentDeviceCategory == DeviceCategory.STATION.value) {
            currentDeviceLiveData.value.child_list?.forEach {
                if (it.isSelect == true) {
                    isSelectedChild = true
                    sn = it.child_sn
                    productId = it.child_product_id
                }
            }
            if (!isSelectedChild) {
                sn = currentDeviceLiveData.value.device_sn
                productId = currentDeviceLiveData.value.product_id
            }
        } else {
            sn = currentDeviceLiveData.value.device_sn
            productId = currentDeviceLiveData.value.product_id
        }
        // The wake key always comes from the top-level device's platform, even when a child is
        // targeted, and is "" when missing.
        val wakeKey = currentDeviceLiveData.value.device_extend?.platform?.wake_key ?: ""
        val request = xmRequest

        // Built from currentDeviceLiveData rather than the stored expands, so an update targets
        // the device as it is now even before applyDeviceState runs.
        val xmExpands = XmExpands()
        xmExpands.sn = sn
        xmExpands.productId = productId
        xmExpands.wakeKey = wakeKey
        AppLog.log(
            Log.DEBUG,
            request.logTag(),
            "sendOTAUpdate:${xmExpands.sn} -- ${xmExpands.productId}--- ${xmExpands.wakeKey}"
        )
        XmMqttManager.get().sendOTAUpdate(xmExpands)
    }
    /**
     * PIR/雷达设置
     * @param pirState pir是否开启 0-关闭 1-开启
     * @param pirSen pir灵敏度
     * @param radarState 雷达是否开启 0-关闭 1-开启
     * @param radarSen 雷达灵敏度
     */
    fun sendPirRadarParams(pirState: Int, pirSen: Int, radarState: Int, radarSen: Int) {
        val pirRadarParams = PirRadarParams()
        pirRadarParams.pir_state = pirState
        pirRadarParams.pir_sen = pirSen
        pirRadarParams.radar_state = radarState
        pirRadarParams.radar_sen = radarSen
        val deviceRequest = xmRequest
        val xmDeviceBase = deviceExpandsLiveData.value
        // All four values go in one PirRadarParams to the device in the stored expands;
        // updatePirSettings uses this path for the S2 model.
        XmMqttManager.get().sendPirRadar(xmDeviceBase, pirRadarParams)
    }
}
