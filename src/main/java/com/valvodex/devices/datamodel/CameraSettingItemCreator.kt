/*
 * Defines the fixed set of settings rows as shared creators, each pairing an id with a text
 * resource and a type. Each creator is built lazily on its first read and takes its id at that
 * moment from one shared counter. Ids therefore run 1, 2, 3 in the order the creators are first
 * read, not the order written here. Rows are made from a creator with createItem.
 */
package com.valvodex.devices.datamodel

import com.valvodex.devices.R
import java.util.concurrent.atomic.AtomicInteger

class CameraSettingItemCreator(
    val id: Int,
    val textRes: Int,
    val type: Int
) {

    /**
     * Makes a new row on each call with the creator's id, text and type, an empty textContent and
     * fresh observables, so rows from one creator share an id but no state.
     */
    fun createItem(): CameraSettingItem {
        return CameraSettingItem(
            id,
            textRes,
            type
        )
    }

    companion object {

        /**
         * Incremented only inside the lazy initialisers. Because lazy runs each initialiser at
         * most once and incrementAndGet is atomic, no two creators get the same id. For example,
         * reading ABOUT_DEVICE and then PRIVACY_MODE first gives them 1 and 2.
         */
        private val idCounter = AtomicInteger(0)

        val PRIVACY_MODE by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.privacy_mode,
                1
            )
        }

        val MOTION_DETECTION by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.motion_detection,
                2
            )
        }

        // 声音检测
        val SOUND_DETECTION by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.sound_detect,
                0
            )
        }

        val ABOUT_DEVICE by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.about,
                0
            )
        }

        val DIRECTION_SETTINGS by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.settings_control_title,
                0
            )
        }

        val VIDEO_SETTINGS by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.video_parameter_setting,
                0
            )
        }

        val AUDIO_SETTINGS by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.audio_parameter_setting,
                0
            )
        }

        val GENERAL_SETTINGS by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.general_setting,
                0
            )
        }

        val USAGE_GUIDE by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.using_guide,
                0
            )
        }

        val RECORD_SETTING by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                com.calverex.smart.bizbundle.initializer.R.string.recording_settings,
                0
            )
        }

        val DEVICE_SHARE by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                com.calverex.sdk.log.R.string.device_share,
                0
            )
        }

        val POWER_MANAGER by lazy {
            CameraSettingItemCreator(
                idCounter.incrementAndGet(),
                R.string.power_management,
                2
            )
        }
    }
}
