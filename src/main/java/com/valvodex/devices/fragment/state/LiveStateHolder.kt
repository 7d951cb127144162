/*
 * Holds live-view screen state as observable fields plus a set of control panel buttons, and
 * derives two things from the stream: whether controls are usable and which status icon to show.
 * Readiness and button alpha both go through the helper's isClickable check. The icon flags are
 * recomputed only when updateButtonVisibility is called, so callers must call it after changing
 * isLive, isMuted or orientation.
 */
package com.valvodex.devices.fragment.state

import android.content.pm.ActivityInfo
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.helper.XmLiveStateHelper

class LiveStateHolder : ViewModel() {
    val streamTitle = ObservableField<String>()
    val orientation = ObservableField<Int>()

    val isLive = ObservableField<Boolean>()

    val isMuted = ObservableField<Boolean>()

    val showPlayIcon = ObservableField<Boolean>()

    val showMutedIcon = ObservableField<Boolean>()

    // 按钮配置与状态
    val speakerButton: ControlPanelButton = ControlPanelButtonEnum.Speaker.toButton()

    val captureButton: ControlPanelButton = ControlPanelButtonEnum.Capture.toButton()

    val recordButton: ControlPanelButton = ControlPanelButtonEnum.Record.toButton()

    val fullScreenButton: ControlPanelButton =
        ControlPanelButtonEnum.FullScreen.toButton()

    val ptzButton: ControlPanelButton = ControlPanelButtonEnum.Ptz.toButton()

    val zoomButton: ControlPanelButton = ControlPanelButtonEnum.Zoom.toButton()

    val settingsButton: ControlPanelButton = ControlPanelButtonEnum.Settings.toButton()

    val liveViewStatus = CameraLiveViewStatus()
    val liveStateHelper = XmLiveStateHelper()

    /**
     * True when the helper reports the stream clickable for this state and status; the holder adds
     * no logic of its own.
     */
    fun isStreamReady(
        streamState: Int,
        status: CameraLiveViewStatus,
    ): Boolean {
        return liveStateHelper.isClickable(streamState, status)
    }

    /**
     * Full opacity when ready and half otherwise, so a stream that is not ready gives 0.5f.
     */
    fun getButtonAlpha(
        streamState: Int,
        status: CameraLiveViewStatus,
    ): Float = if (isStreamReady(streamState, status)) 1f else 0.5f

    // 根据直播与静音状态更新图标显示
    fun updateButtonVisibility() {
        // Unset fields read as null and count as false.
        val live = isLive.get() == true
        val muted = isMuted.get() == true
        // At most one icon shows; when not live, neither does. In landscape the bar's quality label stands for the badge.
        showPlayIcon.set(live && !muted && orientation.get() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        showMutedIcon.set(live && muted)
    }
}
