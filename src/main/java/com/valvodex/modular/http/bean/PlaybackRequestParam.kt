package com.valvodex.modular.http.bean

import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.viewmodel.stateholder.TimeRange

/**
 * copy() is shallow, so copies share labelFilterMap; time ranges start at (0, 0), memo positions
 * at -1.
 */
data class PlaybackRequestParam(
        val devSn: String,
        val playEvent: History?,
        val playEventList: List<History>? = null,
        val restorePortraitEventViewShow: Boolean? = null,
        val restoreLandspaceEventViewShow: Boolean? = null,
        val potraitMemoPos: Int? = -1,
        val landspaceMemoPos: Int? = -1,
        var labelFilterMap: HashMap<String, FilterTypeDataBean>? = java.util.HashMap(),
        var currentShowTimeRange: TimeRange<Long,Long> = TimeRange(0L,0L),//当前展示的时间段
        var qurryTimeRange: TimeRange<Long,Long>?=TimeRange(0L,0L),//当前查询的时间段
        /** Set when the param is re-posted from a broadcast; its filters and loaded events stay. */
        var fromBroadcast: Boolean = false,
        /** Set when the param comes from a pull, which starts its own load. */
        var fromPull: Boolean = false
)
