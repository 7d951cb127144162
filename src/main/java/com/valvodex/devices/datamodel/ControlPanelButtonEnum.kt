/*
 * Defines the fixed set of buttons for the live and playback control panels, each with a label
 * string and one or more icon drawables beside its codes. toButton turns an entry into a new
 * ControlPanelButton, and toItem returns the same.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvodex.devices.R

/**
 * The live and playback panel buttons: [type] is the code the click handlers dispatch on,
 * [sortIndex] the place in a sorted panel, [icons] one drawable per icon index.
 */
enum class ControlPanelButtonEnum(
    val type: Int,
    val sortIndex: Int,
    @StringRes val textRes: Int,
    @DrawableRes vararg val icons: Int
) {
    /**
     * Codes are not unique: Mute and Speaker share type 2 and sortIndex 1, FullScreen and Common
     * share 3 and 3, and Direction and Ptz share 8 and 4, so anything keyed on type alone cannot
     * tell these pairs apart. Entries have one icon (Capture) up to three (Light, NightVision), so
     * icon index 2 exists only for those last two.
     */
    Record(0, 5, R.string.panel_record, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Capture(1, 2, R.string.panel_capture, R.drawable.ic_panel_off_devlogic),
    Mute(2, 1, R.string.panel_mute, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Speaker(2, 1, R.string.panel_speaker, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    FullScreen(3, 3, R.string.panel_full_screen, R.drawable.ic_panel_off_devlogic),
    Common(3, 3, R.string.panel_full_screen, R.drawable.ic_panel_off_devlogic),
    Light(4, 7, R.string.panel_light, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic, R.drawable.ic_panel_mode_devlogic),
    Siren(5, 8, R.string.panel_siren, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    NightVision(7, 6, R.string.panel_night_vision, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic, R.drawable.ic_panel_mode_devlogic),
    Direction(8, 4, R.string.panel_direction, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Ptz(8, 4, R.string.panel_ptz, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Talk(14, 0, R.string.panel_talk, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Download(10, 0, R.string.panel_download, R.drawable.ic_panel_off_devlogic),
    Share(11, 1, R.string.panel_share, R.drawable.ic_panel_off_devlogic),
    Delete(12, 5, R.string.panel_delete, R.drawable.ic_panel_off_devlogic),
    CollectionPoint(13, 9, R.string.panel_collection_point, R.drawable.ic_panel_off_devlogic),
    Donate(15, 3, R.string.panel_donate, R.drawable.ic_panel_off_devlogic),
    Zoom(16, 10, R.string.panel_zoom, R.drawable.ic_panel_off_devlogic, R.drawable.ic_panel_on_devlogic),
    Settings(17, 11, R.string.panel_settings, R.drawable.ic_panel_off_devlogic);

    /**
     * icons.toList() builds a fresh list on each call. sortIndex is set on the result after
     * construction because the constructor used here takes only type, text and icons.
     */
    fun toButton(): ControlPanelButton =
        ControlPanelButton(type, textRes, icons.toList()).also { it.sortIndex = sortIndex }

    /** The playback bar's items are the same buttons. */
    fun toItem(): ControlPanelButton = toButton()
}
