/*
 * Coordinates refreshing and selecting devices across the Tuya and Xm repositories, and wakes
 * cameras over MQTT. Each refresh reloads devices through its repository and, only on success,
 * rebuilds the current home's device list from HomeRepository.currentHome. setCurHome passes the
 * same home to both repositories. Selection changes isSelect flags in a device's child_list,
 * writes the device back with updateDev, then switches the current device if its serial differs.
 * The class keeps no state of its own; all of it lives in the repository objects.
 */
package com.valvodex.modular.domain.use

import com.valvodex.component.xm.manager.CodecConfig
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.component.xm.manager.PlatformConfig
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.FlowDataResult
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmWakeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备相关业务 使用案例
 * 统一管理各个厂商的设备
 */
class DevUseCase {

    /**
     * 刷新涂鸦设备
     * @param home 指定的家庭
     */
    suspend fun refreshTuyaDevs(home: BsHome): FlowDataResult<Unit> {
        // refreshDevs takes a list, so the single home is wrapped; this overload passes false
        // where the no-argument one passes true.
        val appendHomes = mutableListOf(home)
        // apply returns the refresh result unchanged, and map(null) turns it into the
        // FlowDataResult<Unit> this method returns.
        return TuyaDevRepository.refreshDevs(appendHomes, false).apply {
            if (success) {
                // 更新当前家庭的涂鸦设备
                HomeRepository.currentHome?.let {
                    // If there is no current home, the refresh result is still returned, but no
                    // per-home list is rebuilt.
                    TuyaDevRepository.refreshCurHomeDevs(it)
                }
            }
        }.map(null)
    }

    /**
     * 刷新涂鸦设备
     * 该方法默认 使用当前家庭仓库中的家庭进行刷新
     */
    suspend fun refreshTuyaDevs(): FlowDataResult<Unit> {
        // Takes every Tuya home the home repository holds rather than one chosen home.
        val appendHomes = HomeRepository.getTuyaHomes().toMutableList()
        return TuyaDevRepository.refreshDevs(appendHomes, true).apply {
            if (success) {
                // 更新当前家庭的涂鸦设备
                HomeRepository.currentHome?.let {
                    TuyaDevRepository.refreshCurHomeDevs(it)
                }
            }
        }.map(null)
    }

    /**
     * 刷新小米设备
     */
    suspend fun refreshXmDevs(): FlowDataResult<BindDeviceListBean> {
        // Unlike the Tuya refreshes, the repository result, including the bound-device list, is
        // returned as is.
        return XmDevRepository.refreshAllDevs().apply {
            if (success) {
                // 更新当前家庭的小米设备
                HomeRepository.currentHome?.let {
                    XmDevRepository.refreshCurHomeDevs(it)
                }
            }
        }
    }

    /**
     * 当前家庭变更
     */
    suspend fun setCurHome(home: BsHome?) {
        // A null home is forwarded to both repositories unchanged.
        XmDevRepository.refreshCurHomeDevs(home)
        TuyaDevRepository.refreshCurHomeDevs(home)
    }

    /**
     * 小米：选择当前设备并设置
     * @param childIndex
     *      null 只更新设备
     *      -1 取消选中子设备
     *      0+ 选中对应index的子设备
     */
    suspend fun setXmCurDevice(bindBean: Device, childIndex: Int?) {
        //选定
        if (childIndex == null) {
            // With childIndex null, the selection is copied from the current device. If child A is
            // selected there, bindBean's child A gets isSelect true. If copyCurDev gives null,
            // nothing is written.
            XmDevRepository.copyCurDev()?.let {
                val child = it.child_list?.firstOrNull { item ->
                    item.isSelect == true
                }

                // map is used only for its side effect, and its result is dropped.
                bindBean.child_list?.map {  item ->
                    if (item.child_sn == child?.child_sn) {
                        item.isSelect = child?.isSelect
                    }
                }

                XmDevRepository.updateDev(bindBean)
            }
            return
        }
        //选定子设备
        bindBean.child_list?.let {
            //取消选定
            if (childIndex < 0) {
                // A negative index clears every child; return@let leaves only the let, so
                // updateDev below still runs.
                it.forEach { item ->
                    item.isSelect = false
                }
                return@let
            }

            //选定
            it.forEachIndexed { index, item ->
                item.isSelect = index == childIndex
            }
        }
        // An index past the end, such as 5 with three children, leaves every child unselected.
        XmDevRepository.updateDev(bindBean)

        val curDev = XmDevRepository.copyCurDev()
        // The device is switched when the serials differ, and also when there is no current
        // device.
        if (curDev?.device_sn != bindBean.device_sn) {
            // 当前设备发生变化
            XmDevRepository.setCurDev(bindBean)
        }
    }

    /**
     * 根据设备信息组装配置，并通过 MQTT 唤醒摄像头
     */
    suspend fun wakeUpCamera(camera: Device?) {
        // A null camera leaves every field null and sets channel to 0; only the serial, product id
        // and wake key reach the wake request.
        val codecConfig = CodecConfig()
        codecConfig.audioCodec = camera?.device_extend?.codec?.audio_codec
        codecConfig.videoCodec = camera?.device_extend?.codec?.video_codec
        codecConfig.sampleRate = camera?.device_extend?.codec?.sample_rate
        val platformConfig = PlatformConfig()
        platformConfig.deviceDid = camera?.device_extend?.platform?.device_did
        platformConfig.p2pConnect = camera?.device_extend?.platform?.p2p_connect
        platformConfig.p2pPassword = camera?.device_extend?.platform?.p2p_password
        platformConfig.serviceString = camera?.device_extend?.platform?.service_string
        platformConfig.wakeKey = camera?.device_extend?.platform?.wake_key
        val cameraConfig = DeviceConfig()
        cameraConfig.deviceSn = camera?.device_sn
        cameraConfig.deviceModel = camera?.device_model
        cameraConfig.productId = camera?.product_id
        cameraConfig.name = camera?.device_name
        cameraConfig.channel = camera?.device_extend?.codec?.channel ?: 0
        cameraConfig.codec = codecConfig
        cameraConfig.platform = platformConfig
        // The MQTT wake call runs on the IO dispatcher, and this function suspends until it
        // returns.
        withContext(Dispatchers.IO) {
            val bean = XmWakeBean()
            bean.setP2P_flag(1)
            bean.setMode(1)
            bean.setSn(cameraConfig.deviceSn)
            bean.setProductId(cameraConfig.productId)
            bean.setWakeKey(cameraConfig.platform?.wakeKey)
            XmMqttManager.get().wakeupMode(bean)
        }
    }
}
