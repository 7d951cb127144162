/*
 * Builds and drives a playback events panel for a fragment. It inflates its own binding, wires
 * clicks, pull-to-refresh and a filter chip row to a shared PlayBackEventsViewModel, and draws
 * events from the view model's UI state flow. Nothing is wired until initUI is called, and a
 * compare-and-set turns later calls into no-ops. User actions (date picker, next, retry, pulls)
 * call clear and fetch methods on the view model, and the collector set up in initUI redraws the
 * list. filterEnabled chooses between a filtered mode with chips, a date picker and a timeline
 * button, and a plain mode that hides them.
 */
package com.valvodex.devices.widget

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.objectTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import java.util.TimeZone
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ViewPlaybackEventsBinding
import com.valvodex.devices.viewmodel.PlayBackEventsViewModel
import com.valvodex.devices.viewmodel.UIEvent
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.PlaybackRequestParam
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.widget.BottomCalendarDialog
import com.valvodex.modular.widget.TimeAxisView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drarivex.lib.EasyPullLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * binding.root is the view to attach. It is inflated from the fragment's layoutInflater at
 * construction, so the fragment must already be able to supply one.
 */
class PlaybackEventView(
    val fragment: BaseFragment<*>,
    val filterEnabled: Boolean,
    private val vm: PlayBackEventsViewModel
) {
    val viewModel: PlayBackEventsViewModel get() = vm
    val binding: ViewPlaybackEventsBinding =
        ViewPlaybackEventsBinding.inflate(fragment.layoutInflater)

    /**
     * Makes initUI register its listeners, collectors and observers at most once per instance.
     */
    private var initialized = AtomicBoolean(false)

    var isDirty = false
    /**
     * Stays false until initUI reads the fragment's layout direction.
     */
    var isRtl = false
    var deviceConfig: DeviceConfig? = null

    fun initUI() {
        // compareAndSet fails once the flag is already true, so a second call returns here.
        if (!initialized.compareAndSet(false, true)) return
        if (filterEnabled) {
            binding.root.setBackgroundResource(R.color.playback_filter_enabled_bg)
            binding.ivFilter.visibility = View.VISIBLE
            binding.tvDate.isEnabled = true
            binding.ivTimeLine.visibility = View.VISIBLE
        } else {
            binding.root.setBackgroundResource(R.color.tuya_playback_timeline_landscape_background)
            binding.topFilterRv.visibility = View.GONE
            binding.ivFilter.visibility = View.GONE
            binding.ivTimeLine.visibility = View.GONE
            binding.tvDate.isEnabled = false
            // This is only the state before the first emission; the collector below sets tvEmpty
            // again on each one.
            binding.tvEmpty.visibility = View.INVISIBLE
            binding.tvNext.visibility = View.GONE

        }
        isRtl = fragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        Log.i(objectTag, "initUI: ${vm.selectedRange.startTime}")
        binding.ivClose.clickWithTrigger {
            // Selections live on the shared beans in labelFilterMap, so they are cleared in place.
            if (filterEnabled) vm.labelFilterMap.values.forEach { it.selected = false }
            fragment.dismissLoading()
            // Empties the list at once instead of waiting for a new state.
            binding.rvEvents.models = null
            // A missing param makes devSn.toString() give the text "null"; the call still runs.
            vm.clearEventsData(deviceId = vm.playbackParam.value?.devSn.toString())
        }
        binding.rvEvents.apply {
            linear()
            setup(PlaybackEventViewInitUI2(this@PlaybackEventView))
        }
        binding.pullLayout.setOnTriggerListener(object : EasyPullLayout.OnTriggerListener {
            override fun onRefresh(
                easyPullLayout: EasyPullLayout,
                viewType: EasyPullLayout.ViewType
            ) {
                when (viewType) {
                    EasyPullLayout.ViewType.FOOTER_VIEW -> {
                        // The footer stays open until loadEarlierEvents returns, including through
                        // its early returns.
                        binding.pullLayout.openFooter()
                        vm.viewModelScope.launch {
                            loadEarlierEvents(this@PlaybackEventView)
                            binding.pullLayout.closeFooter()
                        }
                    }

                    EasyPullLayout.ViewType.HEADER_VIEW -> {
                        binding.pullLayout.openHeader()
                        vm.viewModelScope.launch {
                            loadLaterEvents(this@PlaybackEventView)
                            binding.pullLayout.closeHeader()
                        }

                    }

                    else -> {

                    }
                }
            }

        })
        binding.ivFilter.clickWithTrigger {
            // Toggles the chip row between visible and gone.
            if (filterEnabled.not()) return@clickWithTrigger
            binding.topFilterRv.visibility =
                if (binding.topFilterRv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.tvEmpty.clickWithTrigger {
            // Acts as a retry that clears and refetches the current day range.
            refreshData(this@PlaybackEventView)
        }
        binding.tvNext.clickWithTrigger {
            // tvNext shows only in plain mode with an empty list; this clears by device and
            // fetches with the current range.
            fragment.showLoadingDialog()
            vm.clearEventsData(deviceId = vm.playbackParam.value?.devSn.toString())
            vm.fetchPlaybackByNext()
        }
        binding.tvDate.clickWithTrigger {
            // The loading dialog is dismissed in getExistEventData once the date list arrives.
            fragment.showLoadingDialog()
            getExistEventData()
        }
        binding.ivTimeLine.clickWithTrigger {
            fragment.lifecycleScope.launch {
                // The tag lookup keeps a second tap from adding another MultiTimelineFragment to
                // flContainerMulti.
                if (fragment.requireActivity().supportFragmentManager.findFragmentByTag("MultiTimelineFragment") == null) {
                    fragment.requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.flContainerMulti,
                            MultiTimelineFragment(),
                            "MultiTimelineFragment"
                        )
                        .commit()
                }
            }
        }
        vm.viewModelScope.launch {
            // The comparator treats states with the same eventsVersion as equal, so only a changed
            // eventsVersion reaches collect; changes to other state fields alone cause no redraw.
            vm.uiStateFlow
                .distinctUntilChanged { old, new -> old.eventsVersion == new.eventsVersion }
                .collect { state ->
                    val list = state.eventList.orEmpty()
                    binding.tvEmpty.visibility =
                        if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
                    binding.tvNext.visibility =
                        if (!filterEnabled && list.isEmpty()) View.VISIBLE else View.GONE
                    // The date and filter controls stay enabled on an empty list while a chip is
                    // selected, so a filter that matches nothing can still be changed.
                    binding.tvDate.isEnabled =
                        list.isNotEmpty() || vm.labelFilterMap.filterValues { it.selected }
                            .isNotEmpty()

                    binding.ivFilter.isEnabled = binding.tvDate.isEnabled

                    binding.rvEvents.models = list
                }

        }
        // The played event's day is the one listed; observed first, so the fetch below asks for it.
        fragment.viewLifecycleOwner.observe(vm.playbackParam, PlaybackEventTimeSelector(this))
        // Skips params that come from a broadcast, and does nothing in plain mode. Each other new
        // param resets the chips and rebuilds them, and fetches only when no events are loaded and
        // the change did not come from a pull. For example, fromPull true with an empty list gives
        // no fetch.
        vm.playbackParam.observe(fragment.viewLifecycleOwner, object : Observer<PlaybackRequestParam?> {
            override fun onChanged(it: PlaybackRequestParam?) {
                if (it?.fromBroadcast == true) return

                if (filterEnabled.not()) return
                vm.labelFilterMap.values.forEach { it.selected = false }
                initTopFilterRv()
                Log.i("initTopFilterRv", "---")
                if (vm.uiStateFlow.value.eventList.isNullOrEmpty() && it?.fromPull != true) {
                    vm.fetchPlaybackByNext()
                }
            }

        })
        // Builds the chips once at start, even before any param arrives.
        initTopFilterRv()
    }

    /**
     * Asks the view model which days have events for the current device. The HashSet drops
     * duplicate dates. A null data or list still opens the picker with an empty set.
     */
    fun getExistEventData() {
        val totalSet = HashSet<String>()
        vm.viewModelScope.launch {
            val list = arrayListOf<String>()
            list.add(vm.playbackParam.value?.devSn.toString())
            val existDate = vm.getExistEventDateList(list)
            existDate.data?.list?.let { tempList ->
                tempList.forEach {
                    totalSet.add(it.date)
                }
            }
            // The picker opens after the request returns, and only then is loading dismissed.
            showDatePicker(totalSet)
            fragment.dismissLoading()
        }
    }

    private fun showDatePicker(totalSet: HashSet<String>) {
        // The calendar opens on the start of the local day that holds the selected range's start.
        val startOfDay = DateUtil.startOfDayInDefaultZone(vm.selectedRange.startTime)
        // Minutes since local midnight. For example, a start at 09:30 gives 9 * 60 + 30 = 570.
        val startMinute = (vm.selectedRange.startTime - startOfDay) / 60000
        val endMinute = (vm.selectedRange.endTime - startOfDay) / 60000
        BottomCalendarDialog(
            binding.ivFilter.context,
            totalSet,
            startOfDay
        ) {
            // The dialog gives "yyyy-MM-dd HH:mm-HH:mm"; its day is what is picked.
            val day = DateUtil.parseDateToMillisDefault(it.substringBefore(" "), "yyyy-MM-dd") ?: return@BottomCalendarDialog
            // Both branches set one full local day, from its start to its end.
            if (DateUtil.isSameDay(day, System.currentTimeMillis(), TimeZone.getDefault())) {
                vm.setTimeRange(
                        DateUtil.startOfDayInDefaultZone(
                            System.currentTimeMillis()
                        ), DateUtil.endOfDayInDefaultZone(System.currentTimeMillis())
                    )
            } else {
                vm.setTimeRange(
                    DateUtil.startOfDayInDefaultZone(day),
                    DateUtil.endOfDayInDefaultZone(day)
                )
            }
            // Fetches only after the new range is set, with the old device events cleared first.
            fragment.showLoadingDialog()
            vm.clearEventsData(deviceId = vm.playbackParam.value?.devSn.toString())
            vm.fetchPlaybackByNext()
        }.show()
    }

    /**
     * The chip row holds two model types: FilterTypeDataBean entries from labelFilterMap and an
     * optional String time span at index 0. setup runs again on each call, which happens at init
     * and on each non-broadcast param in filter mode.
     */
    fun initTopFilterRv() {
        binding.topFilterRv.apply {
            linear()
            setup {
                addType<FilterTypeDataBean> { R.layout.item_filter }
                addType<String> { R.layout.item_filter_text }
                onBind {
                    if (itemViewType == R.layout.item_filter) {
                        val item = getModel<FilterTypeDataBean>()
                        // A selected chip gets the stroke background, any other the fill
                        // background.
                        if (item.selected) {
                            findView<ConstraintLayout>(
                                R.id.ciBg
                            ).setBackgroundResource(R.drawable.bg_stroke_tag)
                        } else {
                            findView<ConstraintLayout>(
                                R.id.ciBg
                            ).setBackgroundResource(R.drawable.bg_fill_tag_no)
                        }
                    } else {
                        if (modelPosition == 0) {
                            // The span text is split on "-". For example, "08:00 - 09:30" gives
                            // "08:00 " and " 09:30", spaces kept.
                            val startTime = getModel<String>().split("-")[0]
                            findView<TextView>(
                                R.id.timeSpan
                            ).text = startTime
                            findView<TextView>(
                                R.id.timeSpan
                            ).compoundDrawablePadding = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
                        } else {
                            val startTime = getModel<String>().split("-")[0]
                            val endTime = getModel<String>().split("-")[1]
                            findView<TextView>(
                                R.id.timeSpan
                            ).setText(startTime + startTime + "\n" + endTime)
                            findView<TextView>(
                                R.id.timeSpan
                            ).compoundDrawablePadding = 0
                        }
                    }
                }
                onClick(R.id.text) {
                    if (itemViewType != R.layout.item_filter) return@onClick
                    val item = getModel<FilterTypeDataBean>()
                    // Clears every other entry first, so after the toggle at most one chip is
                    // selected; tapping the selected chip again deselects it.
                    vm.labelFilterMap.filterKeys { key ->
                        key != item.key
                    }.forEach { (_, bean) ->
                        if (bean.selected) {
                            bean.selected = false
                        }
                    }
                    item.selected = !item.selected
                    binding.topFilterRv.bindingAdapter.notifyDataSetChanged()
                    // Reassigns the current event list so the events adapter binds again under the
                    // new selection.
                    binding.rvEvents.models = this@PlaybackEventView.vm.uiStateFlow.value.eventList
                }
                onClick(R.id.time_text) {
                    // Only time span chips respond here. The tap does nothing when
                    // TimeAxisView.isEmpty holds for the device; otherwise it opens the timeline
                    // through ivTimeLine's click handler.
                    if (itemViewType != R.layout.item_filter_text) return@onClick
                    Log.i(
                        "initTopFilterRv",
                        "${vm.dayRange.startTime} --------${vm.dayRange.endTime}"
                    )
                    if (TimeAxisView.isEmpty(
                            binding.root.context,
                            vm.playbackParam.value?.devSn.toString()
                        )
                    ) return@onClick
                    binding.ivTimeLine.performClick()
                }
            }
        }
        vm.labelFilterMap.values.toMutableList()

        // The span check below compares the range length with 24 * 3600 * 1000 - 1000 = 86,399,000
        // ms. A range from 08:00 to 12:00 is 14,400,000 ms, so it gets a chip at index 0.
        val list = arrayListOf<Any>()
        vm.labelFilterMap.values.forEach {
            list.add(it)
        }
        Log.i(
            objectTag,
            "initTopFilterRv: ${filterEnabled} ---- ${vm.dayRange.endTime} --- ${vm.dayRange.startTime}"
        )
        // A whole day (00:00:00 - 23:59:59) or an empty range gets no time span chip
        if (vm.dayRange.endTime - vm.dayRange.startTime != 24 * 3600 * 1000 - 1000L && vm.dayRange.endTime - vm.dayRange.startTime != 0L) list.add(
            0,
            "${
                TimeAxisView.formatTime(
                    binding.topFilterRv.context,
                    vm.dayRange.startTime
                )
            } - ${
                TimeAxisView.formatTime(
                    binding.topFilterRv.context,
                    vm.dayRange.endTime
                )
            }"
        )
        binding.topFilterRv.models = list
        // Shown only in filter mode, and only when there is at least one chip or the adapter still
        // holds items.
        binding.topFilterRv.isVisible =
            (list.isNotEmpty() || binding.topFilterRv.bindingAdapter.itemCount > 0)
                    && filterEnabled
        binding.topFilterRv.models = list

    }

    /**
     * Reads the range before launching, so the clear uses the range at call time. It clears by
     * that range rather than by device, then fetches.
     */
    fun refreshData(rootView: PlaybackEventView = this) {
        val startTime = rootView.vm.dayRange.startTime
        val endTime = rootView.vm.dayRange.endTime
        rootView.vm.viewModelScope.launch {
            rootView.vm.clearEventsData(
                startTime,
                endTime
            )
            rootView.vm.fetchPlaybackByNext()
        }

    }

    companion object {
        /**
         * Lets callers pass the view explicitly; rootView selects whose view model is used.
         */
        fun refreshData(view: PlaybackEventView) = view.refreshData(view)

        /**
         * Uses the first listed event's start. A null or empty list returns with no request. It
         * stops when that event's day begins before dayRange. Otherwise it asks for firstDay up to
         * that start with isRecent true; for example, a first event at 14:20 gives 00:00 to 14:20
         * of that day.
         */
        suspend fun loadEarlierEvents(rootView: PlaybackEventView) {
            val eventList = rootView.vm.uiStateFlow.value.eventList
            val startTime = eventList?.firstOrNull()?.startTime ?: return
            val firstDay = TimeUtils.startOfDayInDefaultZone(startTime)
            Log.i(
                rootView.objectTag,
                "loadEarlierEvent: ${firstDay}---${rootView.vm.dayRange.startTime}"
            )
            if (firstDay < rootView.vm.dayRange.startTime) return
            val oldFlow = rootView.vm.getEventsList(
                startTime = firstDay,
                endTime = startTime,
                isRecent = true,
                rootView.vm.pageSize,
                null
            )

        }

        /**
         * Requests from the last listed event's start to the end of its day, cut to
         * dayRange.endTime. For example, a last event at 10:05 with a range ending 18:00 gives
         * 10:05 to 18:00. A null or empty list returns with no request.
         */
        suspend fun loadLaterEvents(rootView: PlaybackEventView) {
            val eventList = rootView.vm.uiStateFlow.value.eventList
            val startTime = eventList?.lastOrNull()?.startTime ?: return
            val endTime = TimeUtils.endOfDayInDefaultZone(startTime)
            val endTimeInclude = if (endTime > rootView.vm.dayRange.endTime) rootView.vm.dayRange.endTime else endTime
            val newFlow = rootView.vm.getEventsList(
                startTime = startTime,
                endTime = endTimeInclude,
                isRecent = false,
                rootView.vm.pageSize,
                null
            )
        }
    }

}
