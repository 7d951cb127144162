package com.valvodex.devices.viewmodel

import com.valvodex.modular.http.bean.History

/**
 * All fields have defaults, so PlaybackEventsUiState() means both event lists hidden, no current
 * event, no list, version zero.
 */
data class PlaybackEventsUiState(
    /** 竖屏事件列表 */
    val isPortraitEventViewShow: Boolean = false,
    /** 横屏事件列表 */
    val isLandspaceEventViewShow: Boolean = false,
    /** 竖屏 事件列表顶部日期 */
    val date: String = "",
    /** 当前事件 */
    val playEvent: History? = null,
    /** 事件列表数据 */
    val eventList: List<UIEvent>? = null,
    /** 事件列表版本号 */
    val eventsVersion: Long = 0L,
    /** 竖屏  状态勾选位置 */
    val potraitMemoPos: Int? = null,
    /** 横屏  状态勾选位置 */
    val landspaceMemoPos: Int? = null,
    // 事件类型
    val event: String? = null
)
