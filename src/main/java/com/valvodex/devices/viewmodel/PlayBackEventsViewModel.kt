/*
 * Holds the playback screen's event list: events are kept in a map keyed by event id, and each
 * change is published as one PlaybackEventsUiState through a state flow. initData stores the
 * request, seeds the map once from the passed events (or fetches around the playing event) and
 * copies the query range into dayRange. getEventsList merges server pages into the map, while
 * refreshEventsList replaces the map's contents; on failure both fall back to showing the current
 * playing event. A Mutex guards every read and write of the map, and uiState.update applies each
 * state change atomically.
 */
package com.valvodex.devices.viewmodel

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.PlaybackRequestParam
import com.valvodex.modular.repository.XmDevEventRepository
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import com.valvodex.modular.viewmodel.stateholder.XmDevEventStateHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 回放页事件列表的 ViewModel
 */
class PlayBackEventsViewModel : XmDevEventStateHolder() {

    // ================ 统一状态 ================
    val uiState = MutableStateFlow(PlaybackEventsUiState())
    /**
     * Read-only view for observers; state changes in this class go through uiState.update so
     * concurrent coroutines don't lose each other's edits.
     */
    val uiStateFlow = uiState.asStateFlow()

    // ================ 依赖 ================
    val playbackParam = MutableLiveData<PlaybackRequestParam>()

    /**
     * Created on the first query, not when the view model is built.
     */
    private val devEventRepository by lazy { XmDevEventRepository() }
    /**
     * Guards eventMap; Kotlin's Mutex is not reentrant, so code already holding it must not call
     * getHistoryList, getExistEventDateList or the event queries, or it suspends forever.
     */
    val mutex = Mutex()
    
    // 根据 event_id 索引的事件 Map，用于获取合并后的最新数据
    private val eventMap = HashMap<String, History>()

    // ================ 业务参数 ================
    val pageSize = 50
    /**
     * Makes the seeding coroutine in initData run once per view model, even if initData is called
     * again.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Blocks the calling thread until the mutex is free, so a query merging its results can stall
     * the caller. It returns a fresh list sorted by payload start_time, with events lacking one
     * placed first.
     */
    fun getHistoryList():ArrayList<History>{
        val mutableList = arrayListOf<History>()
        runBlocking {
            mutex.withLock {
                mutableList.addAll(eventMap.values.sortedBy { it.payload?.start_time })
            }
        }
        return mutableList
    }

    // ================ 初始化 ================
    fun initData(playbackParam: PlaybackRequestParam) {
        // LiveData.setValue requires the main thread, so initData must be called from it.
        this.playbackParam.value = playbackParam
        
        // 如果传入了标签过滤条件，应用它
        playbackParam.labelFilterMap?.let {
            val uiFilterList = it
            // Filters change only when the request carries a label map; otherwise the earlier
            // filters stay.
            filters = uiFilterList  // 使用 ViewModel 的 filters
        }
        
        // 确保只初始化一次
        if (initialized.compareAndSet(false, true)) {
            // The day-range assignments at the end of initData run without waiting for this
            // coroutine.
            viewModelScope.launch(Dispatchers.Default) {
                val devSnList = arrayListOf(playbackParam.devSn)
                // Queries are limited to the one device of this playback.
                devices.clear()
                devices.addAll(devSnList)

                NewEventsLabelType.values().forEach { label ->
                    defaultLabels.add(label.filterData)
                }

                //创建时 添加数据
                mutex.withLock {
                    // Events without an event_id are skipped; a later event with the same id
                    // overwrites the earlier one.
                    playbackParam.playEventList?.forEach { history ->
                        history.event_id?.let { eventId ->
                            eventMap[eventId] = history
                        }
                    }
                }

                // The map keeps every passed event, but the shown list holds only those whose sn
                // equals the playing event's sn. The date comes from the first kept event in
                // passed order, negative memo positions become null, and eventsVersion is stamped
                // so observers see a change even when the list looks equal.
                playbackParam.playEventList?.let {
                    val uiEvents = it.filter { history -> history.sn == playbackParam.playEvent?.sn }.map { his ->
                        UIEvent.fromHistory(his)
                    }
                    uiState.update { state ->
                        state.copy(
                            playEvent = playbackParam.playEvent,
                            eventList = uiEvents,
                            date = uiEvents.firstOrNull()?.let {  TimeUtils.formatMonthDayYear(it.startTime) } ?: "",
                            isPortraitEventViewShow = playbackParam.restorePortraitEventViewShow ?: state.isPortraitEventViewShow,
                            isLandspaceEventViewShow = playbackParam.restoreLandspaceEventViewShow ?: state.isLandspaceEventViewShow,
                            potraitMemoPos = playbackParam.potraitMemoPos?.takeIf { index -> index >= 0 },
                            landspaceMemoPos = playbackParam.landspaceMemoPos?.takeIf { index -> index >= 0 },
                            event = playbackParam.playEvent?.event,
                            eventsVersion = SystemClock.uptimeMillis(),
                        )
                    }
                }

                // Only without a passed list is the server asked, from the start of the playing
                // event's day to 300000 after its timestamp, capped at selectedRange's end: a
                // timestamp of 1000000 gives end = min(1300000, selectedRange.endTime).
                if (playbackParam.playEventList == null) {
                    playbackParam.playEvent?.timestamp?.let {
                        val end = minOf(it.toLong() + 300000, selectedRange.endTime)
                        // Passing the playing event as addEvent makes a successful result keep it
                        // as the playing event.
                        getEventsList(
                            startTime = TimeUtils.startOfDayInDefaultZone(it.toLong()),
                            endTime = end,
                            isRecent = true,
                            pageSize = pageSize,
                            addEvent = playbackParam.playEvent
                        )
                    }
                }
            }
        }
        Log.i("zzz" ,"qurryTimeRange: ${playbackParam.qurryTimeRange}")
        // Start and end are both taken from the request's range; without one, dayRange keeps its
        // values.
        playbackParam.qurryTimeRange?.let {
           dayRange.startTime = it.startTime
        }

        playbackParam.qurryTimeRange?.let {
            dayRange.endTime = it.endTime
        }
    }

    // ================ 事件处理 ================
    /**
     * 改变播放事件
     */
    fun changePlayEvent(eventId: String) {
        // Asking for the event already playing does nothing; an id not in the map leaves the state
        // unchanged.
        viewModelScope.launch(Dispatchers.Default) {
            if (uiState.value.playEvent?.event_id == eventId) {
                return@launch
            }

            mutex.withLock {
                // 在 Map 中查找事件
                val newEvent = eventMap[eventId]

                newEvent?.let {
                    // 更新当前事件
                    uiState.update { state ->
                        state.copy(
                            playEvent = it,
                        )
                    }
                }
            }
        }
    }

    /**
     * 查询有事件的日期列表
     */
    suspend fun getExistEventDateList(devSnList:ArrayList<String>): FlowDataResult<ExistDateBean>{
        // The lock is held for the whole request, so map operations elsewhere wait until the
        // server answers.
        mutex.withLock {
            return devEventRepository.getExistEventDateList(devSnList, null)
        }
    }

    /**
     * The network call runs outside the lock, and only the merge into the map takes it. Merging
     * never clears the map, so pages add to or overwrite earlier events by id. The shown list is
     * rebuilt from all entries, from any device, sorted by startTime.
     */
    suspend fun getEventsList(startTime:Long?, endTime:Long?,isRecent:Boolean, pageSize:Int, addEvent: History?): FlowDataResult<DevEvent>{
        val params = buildEventListParams(startTime, endTime, pageSize, isRecent)
        val dataResult = devEventRepository.getEventsList(params)

        mutex.withLock {
            dataResult.result {
                onSuccess = {
                    // 更新 eventMap（合并到 Map，已有的会被覆盖，自动去重）
                    it?.history_list?.forEach { history ->
                        history.event_id?.let { eventId ->
                            eventMap[eventId] = history
                        }
                    }

                    uiState.update { state ->
                        val date = it?.history_list?.firstOrNull()?.timestamp?.let {
                            TimeUtils.formatMonthDayYear(it.toLong())
                        }
                        val eventList = eventMap.values.map { his -> UIEvent.fromHistory(his) }.sortedBy { it.startTime }
                        if (date != null) {
                            state.copy(
                                date = date,
                                playEvent = addEvent ?: state.playEvent,
                                eventList = eventList,
                                eventsVersion = SystemClock.uptimeMillis(),
                            )
                        } else {
                            state.copy(
                                eventList = eventList,
                                eventsVersion = SystemClock.uptimeMillis(),
                            )
                        }
                    }
                }

                // Falls back to addEvent, then to the current playing event; with neither, the
                // state is left untouched.
                onFailed = { _, _ ->
                    (addEvent ?: uiState.value.playEvent)?.let { curEvent ->

                        uiState.update { state ->
                            val date = curEvent.timestamp?.let { TimeUtils.formatMonthDayYear(it.toLong()) }
                            // An empty map gets the fallback event, so the list shows at least it.
                            // Example: empty map, failure, addEvent with id "a" gives a one-item
                            // list with "a" playing if it has a timestamp.
                            if (eventMap.isEmpty()) {
                                curEvent.event_id?.let { eventId ->
                                    eventMap[eventId] = curEvent
                                }
                            }
                            val eventList = eventMap.values.map { his -> UIEvent.fromHistory(his) }.sortedBy { it.startTime }
                            // Without a timestamp the fallback event may enter the list but does
                            // not become the playing event.
                            if (date != null) {
                                state.copy(
                                    playEvent = curEvent,
                                    eventList = eventList,
                                    date = date,
                                    eventsVersion = SystemClock.uptimeMillis(),
                                )
                            } else {
                                state.copy(
                                    eventList = eventList,
                                    eventsVersion = SystemClock.uptimeMillis(),
                                )
                            }
                        }
                    }
                }

            }
        }
        return dataResult
    }


    /**
     * Replaces the loaded events instead of merging, with isRecent false.
     */
    suspend fun refreshEventsList(
        startTime: Long?,
        endTime: Long?,
        pageSize: Int
    ): FlowDataResult<DevEvent> {
        val params = buildEventListParams(startTime, endTime, pageSize, false)
        val dataResult = devEventRepository.getEventsList(params)

        mutex.withLock {
            dataResult.result {
                onSuccess = { devEvent ->
                    // 清空旧的 Map 数据
                    eventMap.clear()

                    // 保存新数据到 Map
                    devEvent?.history_list?.forEach { history ->
                        history.event_id?.let { eventId ->
                            eventMap[eventId] = history
                        }
                    }

                    // 按开始时间排序的事件列表
                    val mergeEventList = devEvent?.history_list?.map {
                        // The shown list is built from the response items directly, sorted by
                        // startTime, and the date comes from selectedRange's start rather than
                        // from the response.
                        UIEvent.fromHistory(it)
                    }?.sortedBy { it.startTime }
                    uiState.update {
                        it.copy(
                            date = TimeUtils.formatMonthDayYear(selectedRange.startTime),
                            eventList = mergeEventList ?: it.eventList,
                            eventsVersion = SystemClock.uptimeMillis()
                        )
                    }
                }

                // The map is not cleared on failure, so earlier events stay; only the current
                // playing event can be added, and only into an empty map.
                onFailed = { _, _ ->
                    // 失败时尝试保留当前播放事件
                    val curEvent = uiState.value.playEvent
                    if (curEvent != null) {
                        uiState.update { state ->
                            val date = curEvent.timestamp?.let {
                                TimeUtils.formatMonthDayYear(it.toLong())
                            }
                            if (eventMap.isEmpty()) {
                                curEvent.event_id?.let { eventId ->
                                    eventMap[eventId] = curEvent
                                }
                            }
                            val eventList = eventMap.values.map { his -> UIEvent.fromHistory(his) }
                                .sortedBy { it.startTime }
                            if (date != null) {
                                state.copy(
                                    date = date,
                                    playEvent = curEvent,
                                    eventList = eventList,
                                    eventsVersion = SystemClock.uptimeMillis()
                                )
                            } else {
                                state.copy(
                                    eventList = eventList,
                                    eventsVersion = SystemClock.uptimeMillis()
                                )
                            }
                        }
                    }
                }
            }
        }

        return dataResult
    }


    // ================ 时间与筛选 ================
    val playbackParams get() = playbackParam
    /**
     * Aliases that expose the base class's day range and filters.
     */
    val currentDayRange get() = dayRange
    val selectedFilters get() = filters

    /** The time-of-day period picked in the period filter; 0..0 means none. */
    val selectedPeriodRange = TimeRange(0L, 0L)

    /** The range a query covers: the picked period when there is one, else the shown day. */
    val queryTimeRange: TimeRange<Long, Long>
        get() = if (selectedPeriodRange.endTime > selectedPeriodRange.startTime) {
            // Returns new TimeRange objects, so callers can't change the stored ranges. Example:
            // period 0..0 gives the day range, period 100..200 gives 100..200, and a period with
            // end equal to start counts as none.
            TimeRange(selectedPeriodRange.startTime, selectedPeriodRange.endTime)
        } else {
            TimeRange(dayRange.startTime, dayRange.endTime)
        }

    /** Drops the picked period, so queries cover the whole selected day again. */
    fun resetQueryRange() {
        // Both ends are zeroed before restoreTimeRange is called.
        selectedPeriodRange.startTime = 0L
        selectedPeriodRange.endTime = 0L
        restoreTimeRange()
    }

    /** Moves the shown day one day back or, with [forward], one day on. */
    fun changeDay(forward: Boolean) = shiftTimeRangeByDays(forward)

    /** Shows the whole day of [timestamp]. */
    fun selectTime(timestamp: Long) = resetToFullDay(timestamp)

    /**
     * Delegates to changePlayEvent, which ignores unknown ids.
     */
    fun selectEvent(eventId: String) = changePlayEvent(eventId)

    /**
     * Always passes an explicit value, so unlike setPotraitEventViewShow it never toggles.
     */
    fun setPortraitEventVisible(isShow: Boolean) = setPotraitEventViewShow(isShow)

    fun setLandspaceEventVisible(isShow: Boolean) = setLandspaceEventViewShow(isShow)

    /**
     * Drops the loaded events that start within [startTime]..[endTime] (all of them without a
     * range) and belong to [deviceId] (any device without one).
     */
    fun clearEventsData(startTime: Long? = null, endTime: Long? = null, deviceId: String? = null) {
        // A time filter applies only when both ends are given, and it is inclusive. Example: with
        // 100..200, an event starting at 200 is removed, while one with no start_time is kept;
        // without a range it is removed too.
        viewModelScope.launch(Dispatchers.Default) {
            mutex.withLock {
                eventMap.values.removeAll { history ->
                    val start = history.payload?.start_time
                    (deviceId == null || history.sn == deviceId) &&
                        (startTime == null || endTime == null || (start != null && start in startTime..endTime))
                }
                // Rebuilds the list from all events left in the map.
                val eventList = eventMap.values.map { his -> UIEvent.fromHistory(his) }.sortedBy { it.startTime }
                uiState.update { it.copy(eventList = eventList, eventsVersion = SystemClock.uptimeMillis()) }
            }
        }
    }

    /** Loads the events of the query range into the list. */
    fun fetchPlaybackByNext() {
        // The range is read before the launch, so later period or day changes don't alter this
        // fetch. The result merges into the map and the returned value is ignored.
        val range = queryTimeRange
        viewModelScope.launch(Dispatchers.Default) {
            getEventsList(range.startTime, range.endTime, false, pageSize, null)
        }
    }

    // ================ UI交互 ================
    fun setPotraitEventViewShow(isShow: Boolean?){
        // Null toggles the current flag; for example, null while shown hides the panel.
        uiState.update {
            it.copy(
                isPortraitEventViewShow = isShow ?: !it.isPortraitEventViewShow
            )
        }
    }

    /**
     * Same rule as the portrait panel: an explicit value sets the flag, null toggles it.
     */
    fun setLandspaceEventViewShow(isShow: Boolean?){
        uiState.update {
            it.copy(
                isLandspaceEventViewShow = isShow ?: !it.isLandspaceEventViewShow
            )
        }
    }

}
