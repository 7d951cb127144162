/*
 * Holds a device's reported settings and status as a parcelable bean filled from JSON by Gson,
 * with @SerializedName mapping a few keys to lower-camel properties while the rest keep the key's
 * own spelling. The class body adds lower-camel aliases that have no storage of their own and read
 * and write the capitalized constructor properties.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor, and Gson
 * keeps these defaults for missing keys: with no "battery" key the value stays 100, and with no
 * "ExpandStorage" it stays null. Parcelize writes only these constructor properties, and the body
 * aliases add nothing to the parcel.
 */
@Parcelize
data class XmDeviceInfo(
    var lan: String? = "",
    var msg: String? = "",
    var isSuccess: Boolean? = false,
    var DoorbellPushStatus: Int? = 0,
    var HUMAN: HUMAN? = HUMAN(),
    @SerializedName("NotificationMode") var notificationMode: Int? = 0,
    var PACKAGE: PACKAGE? = PACKAGE(),
    var PIR: PIR? = PIR(),
    var SleepMode: Int? = 0,
    @SerializedName("Storage") var storage: Storage? = Storage(),
    @SerializedName("ExpandStorage") var expandStorage: ExpandStorage? = null,
    var ZoneCtrl: ZoneCtrl? = ZoneCtrl(),
    var autoRespond: AutoRespond? = AutoRespond(),
    var autoResponse: AutoResponse? = AutoResponse(),
    var battery: Int? = 100,
    var camera_on: Int? = 1,
    var charge_state: Int? = 0,
    var cur_ssid: String? = "",
    var detection_type: Int? = 0,
    var draw: Draw? = Draw(),
    var high_dyna_range: Int? = 0,
    var light_status: Int? = 0,
    var SpotlightType: Int? = 0,
    var network_type: Int? = 0,
    var osd_logo: Int? = 0,
    var package_detection_switch: Int? = 0,
    val ping_log: Int? = 0,
    val power_freq: Int? = 0,
    var record_audio_swi: Int? = 0,
    var mic_status: Int? = 0,
    var prompt_vol: Int? = 0,
    var ring_vol: Int? = 0,
    var speaker_vol: Int? = 0,
    var usb_status: Int? = 0,
    var NightVisionMode: Int? = 0,
    var SpotlightBrightness_warm: Int? = 0,
    var wait_pong_time: Int? = 0,
    var wifi_signal: Int? = -50,
    var CountryCode: Int? = 9,
    var led_status: Int? = 0,
    var time_zone: String? = "",
    var product_icon: String? = "",
    var SpotlightBrightness: Int? = 0,
    var SpotlightState: Int? = 0,
    var scene_mode: SceneModeBean? = null,
    var workMode: WorkMode? = WorkMode(),
    var activity_zone_list: MutableList<BsActivityArea>? = mutableListOf(),
    var Privacy_Area: MutableList<BsPrivacyArea>? = mutableListOf(),
    var SceneMode: MutableList<SceneModeBean>? = null,
    var cusUIDeviceModel: String? = "",
    var cusUIDeviceOnlineStatus: Int? = 0,
    var cusUIDeviceName: String? = "",
    var cusUIShareByUser: String? = null,
    var cusUIShareType: Int? = ShareType.MAIN_ACCOUNT.value,
    var cusCategory: Int? = DeviceCategory.CAMERA_WITH_STATION.value,
    var SolarPanelControl: SolarPanelControl? = null,
    var ColorTemperaturePWM: ColorTemperaturePWM? = null,
    var SmartPirsilence: Int? = 0,
    var alert_type: Int = 0,
    var video_quality: Int = 0,
    var ConnectionMode: Int = 3,
    var Radar: Radar? = null,
    var FaceSwitch: Int? = 0,
) : Parcelable {
    // The callers' names for the properties the device reports with a capital (the JSON keys).
    @get:JvmName("smartPirsilenceValue") @set:JvmName("smartPirsilenceValue")
    var smartPirsilence: Int? get() = this.SmartPirsilence; set(value) { this.SmartPirsilence = value }
    // On the JVM both smartPirsilence and SmartPirsilence would get the accessor
    // getSmartPirsilence, so the alias's accessors are renamed to avoid a declaration clash.
    // Kotlin callers still write smartPirsilence, while Java callers call smartPirsilenceValue.
    @get:JvmName("nightVisionModeValue") @set:JvmName("nightVisionModeValue")
    var nightVisionMode: Int? get() = this.NightVisionMode; set(value) { this.NightVisionMode = value }
    // Unlike most aliases this one is non-null, matching ConnectionMode, which defaults to 3.
    @get:JvmName("connectionModeValue") @set:JvmName("connectionModeValue")
    var connectionMode: Int get() = this.ConnectionMode; set(value) { this.ConnectionMode = value }
    @get:JvmName("faceSwitchValue") @set:JvmName("faceSwitchValue")
    var faceSwitch: Int? get() = this.FaceSwitch; set(value) { this.FaceSwitch = value }
    // The getter returns the same list instance as Privacy_Area, so adding or removing areas
    // through the alias changes the stored list.
    @get:JvmName("privacy_AreaValue") @set:JvmName("privacy_AreaValue")
    var privacy_Area: MutableList<BsPrivacyArea>? get() = this.Privacy_Area; set(value) { this.Privacy_Area = value }
    // This list is separate from the single scene_mode bean, and both default to null.
    @get:JvmName("sceneModeValue") @set:JvmName("sceneModeValue")
    var sceneMode: MutableList<SceneModeBean>? get() = this.SceneMode; set(value) { this.SceneMode = value }
    // Returns the same PIR object, so edits to its fields through pir show up in PIR.
    @get:JvmName("pirValue") @set:JvmName("pirValue")
    var pir: PIR? get() = this.PIR; set(value) { this.PIR = value }
    // Same pattern for ZoneCtrl, sharing one object between both names.
    @get:JvmName("zoneCtrlValue") @set:JvmName("zoneCtrlValue")
    var zoneCtrl: ZoneCtrl? get() = this.ZoneCtrl; set(value) { this.ZoneCtrl = value }
}
