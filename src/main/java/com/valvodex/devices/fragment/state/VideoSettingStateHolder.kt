/*
 * Holds the time overlay flag and the HDR status text shown in video settings.
 */
package com.valvodex.devices.fragment.state

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.valvodex.modular.base.BaseApplication

class VideoSettingStateHolder : ViewModel() {
    val isTimeOverlayVisible: ObservableField<Boolean> = ObservableField()

    val statusText: ObservableField<String> = ObservableField()

    fun updateStatusText(hdrMode: Int) {
        // 根据模式更新状态文本，应用上下文为空时置为 null
        val text = when (hdrMode) {
            2 -> BaseApplication.appContext?.getString(com.valvodex.devices.R.string.open)
            else -> BaseApplication.appContext?.getString(com.valvodex.devices.R.string.closed)
        }
        statusText.set(text)
    }
}
