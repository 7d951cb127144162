/*
 * Wraps one SDK device, found by devId, as a set of data-binding observables for one row of a
 * device list. The constructor reads the cached DeviceBean once to seed online state, name,
 * upgrade state and several dps values. It then registers an OTA listener that keeps isUpgrading
 * and the status text current. Changes to isOnline, hasDpsFlag and isUpgrading all run through
 * MaskViewCallback into updateMaskView, and setting isOnline also redraws the signal icon. Signal
 * readings arrive through refreshWifiSignal and WifiSignalCallback, which store signalLevel before
 * redrawing. release destroys the device and OTA service, and after it refreshWifiSignal does
 * nothing.
 */
package com.valvodex.home.datamodel

import android.util.Log
import com.valvodex.home.R
import android.net.wifi.WifiManager
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.http.bean.TuyaSecurityCustomModeInfo
import com.valvodex.modular.http.bean.TuyaSecurityModeConfig
import com.valvodex.modular.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.sdk.device.enums.LinkTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevOTAListener
import com.calverex.smart.sdk.api.IThingOTAService
import com.calverex.smart.sdk.api.WifiSignalListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.UpgradeStatusBean
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.atomic.AtomicBoolean

class TuyaDeviceListItem(
    val devId: String,
    val refreshFlow: MutableSharedFlow<String>?,
) {
    internal val tag: String = logTag()
    val thingDevice = ThingHomeSdk.newDeviceInstance(devId)
    /**
     * Set once by release, and read under the thingDevice lock, so a signal request cannot start
     * after onDestroy.
     */
    private val destroyed = AtomicBoolean(false)
    private val otaService: IThingOTAService = ThingHomeSdk.newOTAServiceInstance(devId)
    private val maskViewCallback = MaskViewCallback(this)
    val connected: ObservableBoolean = ObservableBoolean(false)
    /**
     * Setting it always redraws the signal icon, but the mask callback fires only when the value
     * really changes, because ObservableBoolean notifies only on change.
     */
    @JvmField val isOnline = OnlineObservable(this).also {
        it.addOnPropertyChangedCallback(maskViewCallback)
    }
    val hasDpsFlag: ObservableBoolean = ObservableBoolean(false).also {
        it.addOnPropertyChangedCallback(maskViewCallback)
    }
    @JvmField val name = ObservableField("")
    val iconRes = ObservableInt(R.mipmap.ic_signal_level_2)
    /**
     * Holds either a string resource id or a custom mode name String, so whatever binds to it must
     * handle both types.
     */
    @JvmField val statusText = ObservableField<Any>()
    val isUpgrading = ObservableBoolean(false).also {
        it.addOnPropertyChangedCallback(maskViewCallback)
    }
    val hasDps145 = ObservableBoolean(false)
    val progress = ObservableInt(0)
    val progressText = ObservableField("0%")
    val progressLow = ObservableBoolean(false)
    val dps146Value = ObservableInt(0)

    val showSignalIcon = ObservableBoolean(false)
    val showOfflineBar = ObservableBoolean(false)
    /** The dot on the more button; cleared once the settings page has been opened. */
    val showMoreDot = ObservableBoolean(false)
    val statusIcon = ObservableInt(R.drawable.ic_status_offline)
    val statusTextRes = ObservableInt(R.string.offline)
    val wifiHintRes = androidx.databinding.ObservableInt(R.string.device_wifi_hint)

    internal var signalSupported = true
    /**
     * Ranges from 0 to 2 to match the three signal icons, and starts at 2 until a reading arrives.
     */
    internal var signalLevel: Int = 2

    private val wifiSignalListener = WifiSignalCallback(this)

    init {
        val deviceBean = getDeviceBean()
        isOnline.set(deviceBean?.isOnline ?: false)
        name.set(deviceBean?.name ?: "")
        // dps key 105 counts only if it holds a Boolean; any other type, or a missing key, gives
        // false.
        hasDpsFlag.set(deviceBean?.dps?.get("105") as? Boolean ?: false)
        // True if any upgrade status entry reports UPGRADING; a null bean or null list gives
        // false.
        val upgrading =
            deviceBean?.devUpgradeStatus?.any { it.upgradeStatus == DevUpgradeStatusEnum.UPGRADING.status }
                ?: false
        isUpgrading.set(upgrading)
        AppLog.debug("devId: $devId, isUpgrading=${isUpgrading.get()}")

        otaService.registerDevOTAListener(object : IDevOTAListener {
            override fun onUpgradeFailure(linkTypeEnum: LinkTypeEnum, s: String, s1: String) {
                isUpgrading.set(false)
                updateStatusText()
            }

            // On BLE, progress clears the flag. On LINK_WIFI_3D, 0 to 99 sets the flag and 100
            // clears it. On any link, 100 refreshes the text. Other links with 0 to 99 change
            // nothing, and values outside 0 to 100 are ignored.
            override fun onUpgradeProgress(linkTypeEnum: LinkTypeEnum, i: Int) {
                if (linkTypeEnum===LinkTypeEnum.LINK_BLE){
                    isUpgrading.set(false)
                    updateStatusText()
                }
                else if (i in 0..99) {
                    if (linkTypeEnum== LinkTypeEnum.LINK_WIFI_3D){
                        isUpgrading.set(true)
                        updateStatusText()
                    }

                } else if (i == 100) {
                    updateStatusText()
                    if (linkTypeEnum===LinkTypeEnum.LINK_WIFI_3D){
                        isUpgrading.set(false)
                    }

                }
            }

            override fun onUpgradeSuccess(linkTypeEnum: LinkTypeEnum) {
                if(linkTypeEnum===LinkTypeEnum.LINK_WIFI_3D){
                    isUpgrading.set(false)
                    updateStatusText()
                }

            }

            // BLE status changes are ignored; on any other link the flag becomes true exactly when
            // the status equals UPGRADING.
            override fun onUpgradeStatusChanged(
                linkTypeEnum: LinkTypeEnum,
                upgradeStatusBean: UpgradeStatusBean
            ) {
                if (linkTypeEnum === LinkTypeEnum.LINK_BLE) {
                    return
                }
                isUpgrading.set(
                    upgradeStatusBean.upgradeStatus == DevUpgradeStatusEnum.UPGRADING.status
                )
                updateStatusText()
            }
        })

        updateStatusText()
        hasDps145.set(deviceBean?.dps?.get("145") != null)
        // Only an Int value is taken, otherwise 0; progressLow is then true below 10, so 9 gives
        // true and 10 gives false.
        progress.set(deviceBean?.dps?.get("145") as? Int ?: 0)
        progressLow.set(progress.get() < 10)
        // Goes through toString, so a missing key becomes the text "null" and falls back to 0,
        // while a stored 7 gives 7.
        dps146Value.set(deviceBean?.dps?.get("146").toString().toIntOrNull() ?: 0)
        progressText.set(String.format("%d%s", progress.get(), BaseApplication.appContext?.getString(R.string.percent_sign)))
        // S1_LITE products cannot report signal, so they get the unsupported hint and
        // signalSupported false.
        signalSupported = if (deviceBean?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            wifiHintRes.set(R.string.device_wifi_hint_unsupported)
            false
        } else {
            wifiHintRes.set(R.string.device_wifi_hint)
            true
        }
        // Runs last so the mask reflects every value seeded above, including those whose callbacks
        // never fired because the value stayed false.
        updateMaskView()
    }

    fun getDeviceBean(): DeviceBean? {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    @AnyThread
    fun release() {
        // Locks on thingDevice just as refreshWifiSignal does; compareAndSet makes a second call
        // do nothing.
        synchronized(thingDevice) {
            if (destroyed.compareAndSet(false, true)) {
                thingDevice.onDestroy()
                otaService.onDestroy()
            }
        }
    }

    // ---- 蒙层状态同步 ----

    fun updateMaskView() {
        // Upgrading takes precedence over online, and online over offline. The online branch
        // leaves statusIcon and statusTextRes at their previous values and shows the offline bar
        // only when hasDpsFlag is true.
        when {
            isUpgrading.get() -> {
                statusIcon.set(R.drawable.ic_status_upgrading)
                statusTextRes.set(R.string.device_is_being_upgraded)
                showSignalIcon.set(true)
                showOfflineBar.set(false)
            }
            isOnline.get() -> {
                showSignalIcon.set(false)
                showOfflineBar.set(hasDpsFlag.get())
            }
            else -> {
                statusIcon.set(R.drawable.ic_status_offline)
                statusTextRes.set(R.string.offline)
                showSignalIcon.set(true)
                showOfflineBar.set(false)
            }
        }
    }

    // ---- 信号图标更新 ----

    fun updateSignalIcon() {
        if (isOnline.get()) {
            // A level outside 0 to 2 leaves the icon unchanged.
            when (signalLevel) {
                0 -> iconRes.set(R.mipmap.ic_signal_level_0)
                1 -> iconRes.set(R.mipmap.ic_signal_level_1)
                2 -> iconRes.set(R.mipmap.ic_signal_level_2)
            }
        } else {
            iconRes.set(R.mipmap.ic_signal_offline)
        }
    }

    // ---- 模式文字更新 ----

    fun updateStatusText() {
        // Parses dps key 233 as JSON into TuyaSecurityModeConfig. A missing key, empty text or bad
        // JSON gives null and so an empty label.
        val dpsValue = getDeviceBean()?.dps?.get("233")
            ?.let {
                it.toString().takeIf { s -> s.isNotEmpty() }?.let { s ->
                    try {
                        GsonUtils.fromJson(s, TuyaSecurityModeConfig::class.java).m
                    } catch (e: Exception) {
                        null
                    }
                }
            }

        val resId = when (dpsValue) {
            0 -> R.string.disarm
            1 -> R.string.home
            2 -> R.string.away
            3 -> R.string.security_mode_sleep
            // Values 9, 10 and 11 read dps 234, 235 and 236 respectively as
            // TuyaSecurityCustomModeInfo; for example, 10 parses dps 235. A missing value or a
            // parse failure yields an empty string instead of a resource id.
            9, 10, 11 -> {
                val deviceData = getDeviceBean()?.dps
                val dpsValue = when (dpsValue) {
                    9 -> deviceData?.get("234")?.toString()
                    10 -> deviceData?.get("235")?.toString()
                    11 -> deviceData?.get("236")?.toString()
                    else -> null
                }
                val customName = dpsValue?.let {
                    try {
                        GsonUtils.fromJson(it, TuyaSecurityCustomModeInfo::class.java).n
                    } catch (e: Exception) {
                        null
                    }
                }
                customName ?: ""
            }
            else -> ""
        }
        statusText.set(resId)
    }

    /**
     * Shared by isOnline, hasDpsFlag and isUpgrading. It ignores which property changed and
     * recomputes the whole mask.
     */
    private class MaskViewCallback(private val item: TuyaDeviceListItem) :
        Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            item.updateMaskView()
        }
    }

    // ---- 刷新信号 (需要在工作线程调用) ----

    /**
     * 从 IThingDevice 主动请求 WiFi 信号强度（仅在线且未升级时）。
     */
    @WorkerThread
    fun refreshWifiSignal() {
        synchronized(thingDevice) {
            // compareAndSet(false, false) succeeds only while release has not run, and it never
            // changes the flag.
            if (destroyed.compareAndSet(false, false)) {
                // Skipped while offline or upgrading; any reading comes back through
                // WifiSignalCallback.
                if (isOnline.get() && !isUpgrading.get()) {
                    thingDevice.requestWifiSignal(wifiSignalListener)
                }
            }
        }
    }

    // ---- 静态内部类 ----

    class OnlineObservable(private val item: TuyaDeviceListItem) : ObservableBoolean(false) {
        override fun set(value: Boolean) {
            super.set(value)
            item.updateSignalIcon()
        }
    }

    class WifiSignalCallback(private val item: TuyaDeviceListItem) : WifiSignalListener {
        override fun onSignalValueFind(signalStringValue: String?) {
            AppLog.log(
                Log.DEBUG,
                item.tag,
                "onSignalValueFind: ${item.devId} signal=$signalStringValue"
            )
            // A null or non-numeric reading becomes 0, which takes the non-negative branch and
            // gives level 0.
            val intValue = signalStringValue.orEmpty().toIntOrNull() ?: 0
            if (intValue < 0) {
                // Negative readings are treated as RSSI; calculateSignalLevel with 3 levels
                // returns 0 to 2, and -100 or below gives 0.
                item.signalLevel  = when (WifiManager.calculateSignalLevel(intValue, 3)) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                item.updateSignalIcon()
                return
            }
            else {
                // Non-negative readings are bucketed: 85 gives 2, 70 gives 1 and 40 gives 0.
                item.signalLevel = when {
                    intValue >= 80 -> 2
                    intValue >= 60 -> 1
                    else -> 0
                }
                item.updateSignalIcon()
            }
        }

        /**
         * A failure is only logged, so signalLevel and the icon keep their last values.
         */
        override fun onError(code: String?, error: String?) {
            AppLog.log(
                Log.DEBUG,
                item.tag,
                "onSignalValueFind error :$error"
            )

        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
