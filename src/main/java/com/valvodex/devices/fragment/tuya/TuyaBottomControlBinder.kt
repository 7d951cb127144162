/*
 * Binds each bottom control item: it takes the ControlPanelButton from holder.d, finds or builds
 * the item binding, and hands that binding the button, the live view model's camera status and the
 * fragment's UI state helper.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View
import com.valvodex.devices.databinding.ItemPlaybackControlBtnBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.drake.brv.BindingAdapter

/**
 * 播放页底部控制按钮 binder，将 ControlPanelButton 绑定到 Item 并设置播放相关状态与 UI 辅助。
 */
internal class TuyaBottomControlBinder(
    private val fragment: TuyaPlaybackFragment,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val controlButton = holder.d<ControlPanelButton>()
        // 优先复用已缓存的 binding，否则通过反射创建并缓存到 holder
        val binding =
            (holder.d ?: (ItemPlaybackControlBtnBinding::class.java
                .getMethod("D", View::class.java)
                .invoke(null, holder.itemView) as ItemPlaybackControlBtnBinding).apply {
                // Runs only when holder.d was null and the binding came from the reflective call
                // to "D"; invoking it with a null receiver works only because "D" is static.
                holder.d = this
            }) as ItemPlaybackControlBtnBinding
        // All three setters run on every bind, so a reused holder always shows the current button,
        // status and helper.
        binding.setControlButton(controlButton)
        binding.setLiveViewStatus(fragment.liveViewModel.cameraStatus)
        binding.setUiStateHelper(fragment.uiStateHelper)
    }
}
