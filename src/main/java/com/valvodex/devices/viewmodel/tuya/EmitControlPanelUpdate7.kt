/*
 * Emits a ControlPanelButtonUpdateEvent built from fixed 7 and 1 plus the caller's value.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent

/**
 * 发送控制面板按钮更新事件（索引7）
 * 
 * @param value 事件值
 */
internal suspend fun TuyaLiveViewModel.emitControlPanelUpdate7(value: Int) {
    eventFlow.emit(ControlPanelButtonUpdateEvent(7, 1, value))
}
