/*
 * Emits a ControlPanelButtonUpdateEvent built from fixed 6 and 1 plus the caller's value.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent

/**
 * 发送控制面板按钮更新事件（索引6）
 * 
 * @param value 事件值
 */
internal suspend fun TuyaLiveViewModel.emitControlPanelUpdate6(value: Int) {
    eventFlow.emit(ControlPanelButtonUpdateEvent(6, 1, value))
}
