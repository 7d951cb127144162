/*
 * Applies one pushed property update, a JSON object whose "expands" carries a serial number and
 * whose "payload" carries changed fields, to the matching entry of a cached device list. The
 * serial is matched against top-level devices first and then against their child devices. Each
 * recognized payload key is then written into that entry's info object in place. The same list
 * instance is returned, so callers see the changes through their existing references. Parsing
 * failures leave the list untouched rather than throwing.
 */
package com.valvodex.modular.utils

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.runBlock
import com.valvodex.modular.http.bean.AutoRespond
import com.valvodex.modular.http.bean.BsActivityArea
import com.valvodex.modular.http.bean.BsPrivacyArea
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.PIR
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.http.bean.Storage
import com.valvodex.modular.http.bean.WorkMode
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.http.bean.ZoneCtrl
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

object DevicePropertyUtil {
    /**
     * Returns null only when update is null. In every other case it returns allDeviceList itself,
     * possibly null, with at most one device or child entry modified.
     */
    fun updateDeviceInfo(update: JSONObject?, allDeviceList: List<Device>?): List<Device>? {
        if (update == null) return null
        var payload: JSONObject? = null
        var expands: JSONObject? = null
        var deviceSn: String? = null
        var deviceInfo: XmDeviceInfo? = null
        var targetDevice: Device? = null
        var targetChild: Child? = null
        try {
            // The has checks keep an absent section from throwing. A section that is present but
            // not a JSON object throws JSONException, which the empty catch below swallows,
            // leaving that variable null.
            if (update.has("expands")) {
                expands = update.getJSONObject("expands")
            }
            if (update.has("payload")) {
                payload = update.getJSONObject("payload")
            }
            // Look up the device, or else the child device, whose sn the update targets
            if (expands != null && expands.has("sn")) {
                // A non-string sn is coerced by JSONObject.getString, so a numeric sn such as 123
                // is compared as "123".
                deviceSn = expands.getString("sn")
                if (allDeviceList != null) {
                    // The loop does not break, so if several devices share the serial, the last
                    // match wins for both deviceInfo and targetDevice.
                    for (device in allDeviceList) {
                        if (device.device_sn == deviceSn) {
                            deviceInfo = device.device_info
                            targetDevice = device
                        }
                    }
                }
                // Children are searched only when no top-level device supplied a non-null
                // device_info. As with devices, the last matching child across all devices wins.
                if (deviceInfo == null && allDeviceList != null) {
                    for (device in allDeviceList) {
                        device.child_list?.forEach { child ->
                            if (child.child_sn == deviceSn) {
                                deviceInfo = child.child_info
                                targetChild = child
                            }
                        }

                    }
                }
            }
        } catch (_: JSONException) {
        }
        // Both sections must have parsed. For example, an update with a valid expands.sn but no
        // payload returns the list unchanged.
        if (payload == null || expands == null) {
            return allDeviceList
        }
        // Covers an unknown serial and a matched entry whose info object is null. Nothing is
        // written, not even online_status.
        if (deviceInfo == null) {
            return allDeviceList
        }
        // Keys are processed in the payload's iteration order, and keys that match no branch below
        // are ignored.
        val iterator = payload.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() ?: continue
            // Each key has its own try, so one malformed value, such as a non-numeric battery, is
            // logged and skipped while the remaining keys are still applied.
            try {
                when (key) {
                    "online_status" -> {
                        runBlock {
                            // online_status is the one field stored on the Device or Child object
                            // rather than on deviceInfo. It is written to whichever target was
                            // matched.
                            val value = payload.getInt(key)
                            targetDevice?.online_status = value
                            targetChild?.child_online_status = value
                        }
                    }

                    "record_audio_swi" -> {
                        // The scalar branches all read with getInt, which accepts numbers and
                        // numeric strings and throws JSONException otherwise. The previous value
                        // then stays unchanged.
                        val value = payload.getInt(key)
                        deviceInfo?.record_audio_swi = value
                    }

                    "speaker_vol" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.speaker_vol = value
                    }

                    "SmartPirsilence" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.smartPirsilence = value
                    }

                    "light_status" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.light_status = value
                    }

                    "detection_type" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.detection_type = value
                    }

                    "ring_vol" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.ring_vol = value
                    }

                    "battery" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.battery = value
                    }

                    "charge_state" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.charge_state = value
                    }

                    "NightVisionMode" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.nightVisionMode = value
                    }

                    "wifi_signal" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.wifi_signal = value
                        }
                    }


                    "ConnectionMode" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.connectionMode = value
                        }
                    }

                    "video_quality" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.video_quality = value
                    }

                    "FaceSwitch" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.faceSwitch = value
                        }
                    }

                    "mic_status" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.mic_status = value
                        }
                    }

                    "osd_logo" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.osd_logo = value
                        }
                    }

                    "camera_on" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.camera_on = value
                        }
                    }

                    "network_type" -> {
                        run {
                            val value = payload.getInt(key)
                            deviceInfo?.network_type = value
                        }
                    }

                    "package_detection_switch" -> {

                        val value = payload.getInt(key)
                        deviceInfo?.package_detection_switch = value
                    }

                    "Privacy_Area" -> {
                        run {
                            // The array is re-serialized to text because Gson parses strings, not
                            // org.json objects. The parsed result replaces the whole privacy_Area
                            // list rather than merging with it, so an empty array clears all
                            // areas.
                            val areaListStr = payload.getJSONArray(key).toString()
                            val areaList =
                                GsonUtils.fromJson(areaListStr, Array<BsPrivacyArea>::class.java)
                            runBlock {
                                deviceInfo?.privacy_Area = areaList.toMutableList()
                            }

                        }
                    }

                    "activity_zone_list" -> {
                        run {
                            // Same replace-not-merge handling as Privacy_Area, with the raw and
                            // parsed lists also written to the info log.
                            val areaListStr = payload.getJSONArray(key).toString()
                            val areaList =
                                GsonUtils.fromJson(areaListStr, Array<BsActivityArea>::class.java)
                            Log.i(logTag(),
                                "activity_zone_list: $areaListStr")
                            runBlock {
                                Log.i(logTag(),
                                    "updateDeviceInfo: $areaList")
                                areaList.forEach {
                                    Log.i(logTag(),
                                        "updateDeviceInfo: ${it.area}")

                                }
                                deviceInfo?.activity_zone_list = areaList.toMutableList()
                            }

                        }
                    }

                    "SceneMode" -> {
                        run {
                            val dataArray = payload.getJSONArray(key)
                            val jsonString = dataArray.toString()
                            // An anonymous TypeToken subclass is used because a class literal
                            // cannot carry the element type of a generic list. Without it, Gson
                            // would not know to build SceneModeBean elements.
                            val JSon = object : TypeToken<MutableList<SceneModeBean>>() {}.type
                            deviceInfo?.sceneMode =
                                GsonUtils.fromJson(jsonString, JSon)
                        }
                    }

                    "Storage" -> {
                        run {
                            // The object-valued sections from here on are each parsed into a fresh
                            // instance that replaces the previous object wholesale. Fields missing
                            // from the payload section are therefore not kept from the old value.
                            val sectionData = payload.getJSONObject(key)
                            val jsonString = sectionData.toString()
                            val remoteStorage: Storage =
                                GsonUtils.fromJson(jsonString, Storage::class.java)
                            deviceInfo?.storage = remoteStorage
                        }
                    }

                    "autoRespond" -> {
                        run {
                            val sectionData = payload.getJSONObject(key)
                            val jsonString = sectionData.toString()
                            val autoRespond: AutoRespond =
                                GsonUtils.fromJson(jsonString, AutoRespond::class.java)
                            deviceInfo?.autoRespond = autoRespond
                        }
                    }

                    "PIR" -> {
                        run {
                            val sectionData = payload.getJSONObject(key)
                            val jsonString = sectionData.toString()
                            val pir: PIR = GsonUtils.fromJson(jsonString, PIR::class.java)
                            deviceInfo?.pir = pir
                        }
                    }

                    "workMode" -> {
                        run {
                            val sectionData = payload.getJSONObject(key)
                            val jsonString = sectionData.toString()
                            val workMode: WorkMode = GsonUtils.fromJson(jsonString, WorkMode::class.java)
                            deviceInfo?.workMode = workMode
                        }
                    }

                    "ZoneCtrl" -> {
                        run {
                            val sectionData = payload.getJSONObject(key)
                            val jsonString = sectionData.toString()
                            val zoneCtrl: ZoneCtrl =
                                GsonUtils.fromJson(jsonString, ZoneCtrl::class.java)
                            deviceInfo?.zoneCtrl = zoneCtrl
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from getInt, getJSONArray, getJSONObject or Gson parsing all land
                // here. The stack trace is printed, and processing resumes at the next key.
                e.printStackTrace()
            }
        }
        // Reached after the key loop even if individual keys failed. Whatever updates succeeded
        // are already applied in place.
        return allDeviceList
    }
}
