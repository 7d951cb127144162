package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent

/**
 * 录像状态改变事件发射器
 * 
 * 功能：发送录像状态改变事件
 * 作用：通知 UI 层更新录像状态显示
 * 
 * 数据来源：外部传入的录像状态（Boolean）
 */
internal suspend fun TuyaLiveViewModel.emitRecordStatus(status: Boolean) {
    // 发送录像状态改变事件
    // 通知UI层更新录像状态显示
    eventFlow.emit(
        ControlPanelButtonUpdateEvent(
            0,
            0,
            status
        )
    )
}
