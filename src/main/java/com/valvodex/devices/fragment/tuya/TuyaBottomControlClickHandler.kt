/*
 * Maps a tap on a bottom control to a fragment or view model action chosen by the button's numeric
 * type; any type not listed does nothing.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.ControlPanelButton
import com.drake.brv.BindingAdapter

/**
 * 底部控制栏点击分发：按 type 执行音量、录像、截图、选择模式、删除等动作。
 */
internal class TuyaBottomControlClickHandler(
    private val fragment: TuyaPlaybackFragment,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val button = holder.d<ControlPanelButton>()
        // viewId is never read, so the action depends only on button.type.
        when (button.type) {
            // 音量切换
            2 -> fragment.liveViewModel.switchMute()
            // 旋转屏幕
            3 -> fragment.liveViewModel.setScreenOrientation(0)
            // 开始录制
            0 -> fragment.recordClick()
            // 截图
            1 -> fragment.captureClick()
            // 删除
            12 -> fragment.showDeleteDialog()
            // Types 10, 11 and 15 all stop playback first and then open the time area selector,
            // passing 0, 1 and 2 respectively, so the selector always opens with playback stopped.
            10 -> {
                fragment.liveViewModel.stopPlayback()
                fragment.showSelectTimeArea(0)
            }

            11 -> {
                fragment.liveViewModel.stopPlayback()
                fragment.showSelectTimeArea(1)
            }

            15 -> {
                fragment.liveViewModel.stopPlayback()
                fragment.showSelectTimeArea(2)
            }
        }
    }
}
