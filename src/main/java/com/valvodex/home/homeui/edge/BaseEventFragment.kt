/*
 * Shows a list of device events for a chosen time range, with day stepping, top filter chips, a
 * face filter strip and select-and-delete support. Subclasses supply the data source, the filter
 * types and the selected devices. Shared state lives in SubEventStateHolder (devices, selected and
 * day ranges, face ids, label filter map) and in fields here such as faceSwitchOffDevices,
 * strangeFaceDevices and deleteSuccess. View-model LiveData results flow back through observers
 * into the list, the face strip and the toasts. Face list requests always go through
 * refreshStrangeFaces, and row removal goes through removeEventsById, whether the trigger is the
 * view model or a shared event.
 */
package com.valvodex.home.homeui.edge

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithInterval
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeNotNull
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentSubEventsBinding
import com.valvodex.home.homeui.xm.EventPageNeverEmpty
import com.valvodex.home.homeui.xm.EventPageHasMore
import com.valvodex.home.homeui.xm.ExistDateCalendarObserver
import com.valvodex.home.homeui.xm.BaseEventFragmentTopFilter
import com.valvodex.home.homeui.xm.ButtomFilterSheetClick
import com.valvodex.home.homeui.xm.EditModeCountListener
import com.valvodex.home.homeui.xm.EditModeSelectionListener
import com.valvodex.home.homeui.xm.EditModeToggleListener
import com.valvodex.home.homeui.xm.EventsRecyclerSetup
import com.valvodex.home.homeui.xm.FaceFilterClickListener
import com.valvodex.home.homeui.xm.FaceFilterListener
import com.valvodex.home.homeui.xm.FaceListSetup
import com.valvodex.home.homeui.xm.LoadMoreListener
import com.valvodex.home.homeui.xm.loadFaceList
import com.valvodex.home.homeui.xm.RefreshListener
import com.valvodex.home.homeui.xm.viewmodel.EventsViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.event.ModifyFaceNameEvent
import com.valvodex.modular.event.PlaybackEventDeleteEvent
import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.user.EventsTimeLIneType
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.NetUtils
import com.valvodex.modular.utils.SubEventStateHolder
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.PlaybackEventGuideDialog
import com.valvodex.modular.widget.TimeAxisView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.xm_log_lib.LogFileManager

/**
 * Subclasses implement initDataSource, getFilterTypeData and getSelectedDevices; binding creation,
 * view setup, view-model observers, onDestroy, onDestroyView and shared-event handling are final,
 * so subclasses cannot change them.
 */
abstract class BaseEventFragment : BaseFragment<FragmentSubEventsBinding>() {
    /**
     * Assigned in createBinding before the layout is inflated, so it is ready when
     * initViewObservers reads its view model; onDestroy removes its observers.
     */
    lateinit var selectDeleteModule: FgModuleSelectDelete

    /**
     * Null until initData sets up rvEvents, which is why the devices observer uses a safe call on
     * it.
     */
    var adapter: BindingAdapter? = null
    /**
     * Set when a deletion empties the shown list and a reload is started; the next event-list
     * result shows the delete-success toast and clears it, and an error result clears it without a
     * toast.
     */
    var deleteSuccess = false

    val eventsViewModel by viewModels<EventsViewModel>()
    /**
     * Both view models are scoped to this fragment; stateHolder returns this same instance.
     */
    val mStateHolder by viewModels<SubEventStateHolder>()
    val stateHolder get() = mStateHolder

    var devicesSet = hashSetOf<String>()

    var refreshEnabled = true
    var loadMoreEnabled = true

    /**
     * 记录人脸开关为 false (未开启) 的设备列表，人脸筛选忽略这些设备
     */
    val faceSwitchOffDevices = arrayListOf<String>()

    // 用于缓存上一次请求人脸列表时使用的设备列表，防止重复刷新
    var strangeFaceDevices: List<String> = arrayListOf()
    /**
     * Suspending, so it must run inside a coroutine; it hands this fragment to loadFaceList.
     */
    suspend fun loadFaceFilterData() = loadFaceList(this)

    /**
     * Requests faces only for devices whose face switch is on, and only when that list differs or
     * a refresh is forced. Example: devices [A,B,C] with B switched off give [A,C]; if the cache
     * is already [A,C] and forceRefresh is false or null, nothing is requested; with true, it
     * requests again.
     */
    fun refreshStrangeFaces(forceRefresh: Boolean?) {
        Log.i(TAG(), "getStrangeFace: ${strangeFaceDevices}---${mStateHolder.devices.filter { it !in faceSwitchOffDevices }.toMutableList()}")
        // List equality compares elements in order, so the same devices in another order count as
        // a change.
        if (strangeFaceDevices != mStateHolder.devices.filter { it !in faceSwitchOffDevices }.toMutableList() || forceRefresh == true) {
            strangeFaceDevices =
                mStateHolder.devices.filter { it !in faceSwitchOffDevices }.toMutableList()
            // The cached list and the list sent with the selected start and end times are separate
            // copies.
            eventsViewModel.getFaceList(
                mStateHolder.selectedRange.startTime,
                mStateHolder.selectedRange.endTime,
                strangeFaceDevices.toMutableList()
            )
        }
    }

    abstract fun initDataSource()

    abstract fun getFilterTypeData(): HashSet<FilterTypeDataBean>

    abstract fun getSelectedDevices(): ArrayList<String>

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSubEventsBinding {
        // The empty state uses the empty-events drawable and hint text, with a top margin of 96.
        selectDeleteModule = FgModuleSelectDelete(
            fragment = this,
            loggerTag = "",
            noThingResId = R.drawable.ic_empty_events,
            noThingText = resources.getString(R.string.sub_event_empty_hint1),
            topMargin = 96)

        return FragmentSubEventsBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Binds the state holder to the layout before any observer or click handler runs.
            setStateHolder(mStateHolder)
            FeatureManager.isFeatureEnabled("evt")
            D()
        }
    }

    final override fun initViewModelObservers(owner: LifecycleOwner) {
        // The face-off list is rebuilt before refreshStrangeFaces, so the device comparison uses
        // the latest switch values; false means a request goes out only if the filtered devices
        // changed.
        observeNotNull(owner, xmShareViewModel.devicesLive) {
            Log.i(TAG(), "mXmAllBindDevicesLiveData: $it")
            updateFaceSwitchOffDevices()
            refreshStrangeFaces(false)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewReady() {

    }

    final override fun initView() {
        mBinding.shareImage.clickWithTrigger(ButtomFilterSheetClick(this))
        mBinding.backImage.clickWithTrigger {
            // Passes true to the select-delete view model's checked state.
            selectDeleteModule.getSelectDeleteVm().setCheckedState(true)
        }

        // 查询有事件的日期
        mBinding.timeText.clickWithTrigger {
            showLoadingDialogDeprecated()
            // Only devices that have an entry in labelFilterMap are queried, with a fallback to
            // every device. Example: devices [A,B] with keys {B} give [B]; with no keys, [A,B].
            // The errorMessage observer hides the loading dialog if this fails.
            val selectedDevices = mStateHolder.devices
                .filter { mStateHolder.labelFilterMap.containsKey(it) }
                .toMutableList()
                .ifEmpty { mStateHolder.devices }
            eventsViewModel.getExistEventDateList(selectedDevices)
        }

        mBinding.prevDayText.clickWithInterval(300) {
            // Clicks are throttled to 300 ms and ignored while the page is in any refresh state
            // other than None, so a day cannot shift mid-load.
            if (mBinding.eventPage.state != RefreshState.None) return@clickWithInterval
            // After the state holder shifts the day, the date label is reformatted from the new
            // start. The select-all state is reset with 2, and the chips are rebuilt before the
            // forced reload.
            mStateHolder.shiftDay(false)
            mBinding.timeText.text =
                DateUtil.formatMonthDayYear(mStateHolder.selectedRange.startTime)
            selectDeleteModule.getSelectDeleteVm().postSelectAllState(2)
            updateTopFilter(mStateHolder.labelFilterMap.values.toMutableList())
            finishPageRefresh(forceRefresh = true)
        }

        mBinding.titleText.clickWithInterval(300) {
            if (mBinding.eventPage.state != RefreshState.None) return@clickWithInterval
            // Same flow as the previous-day button but passes true to shiftDay.
            mStateHolder.shiftDay(true)
            mBinding.timeText.text =
                DateUtil.formatMonthDayYear(mStateHolder.selectedRange.startTime)
            selectDeleteModule.getSelectDeleteVm().postSelectAllState(2)
            updateTopFilter(mStateHolder.labelFilterMap.values.toMutableList())
            finishPageRefresh(forceRefresh = true)
        }
    }

    /**
     * 初始化设备并刷新数据
     */
    fun initDevicesAndRefresh() {
        // The face-off list is updated first so the refresh below filters with current switches.
        // Devices are replaced in place inside the holder's list, and the time range is restored
        // before refreshing. finishPageRefresh(true) also forces a face reload.
        updateFaceSwitchOffDevices()
        mStateHolder.devices.apply {
            clear()
            addAll(getSelectedDevices())
        }

        mStateHolder.restoreTimeRange()

        finishPageRefresh(true)
        Log.i(TAG(), "initDevsAndRefresh: ${mStateHolder.devices}")
    }

    /**
     * 更新人脸开关关闭的设备列表
     */
    fun updateFaceSwitchOffDevices() {
        // 清空旧数据，防止数据残留
        faceSwitchOffDevices.clear()
        // 遍历所有设备，找出人脸开关状态为 0 的设备
        xmShareViewModel.devicesLive.value?.forEach { it ->
            // 人脸开关为0表示关闭
            if ((it.device_info?.faceSwitch ?: 1) == 0) {
                // A switched-off device with no device_sn is not recorded, so face filtering still
                // includes it; a missing device_info or faceSwitch counts as on.
                it.device_sn?.let { sn -> faceSwitchOffDevices.add(sn) }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // The events adapter is read once and shared with EditModeCountListener.
        val eventsAdapter = mBinding.rvEvents.bindingAdapter
        observeNotNull(owner, selectDeleteModule.getSelectDeleteVm().selectAllState,
            EditModeCountListener(this, eventsAdapter))
        observeNotNull(owner, selectDeleteModule.getSelectDeleteVm().editModeLiveData,
            EditModeToggleListener(this))

        observeNotNull(owner, mStateHolder.enabled.liveData) {
            if (it) {
                mBinding.eventPage.N(true)
                mBinding.eventPage.M(true)
            } else {
                mBinding.eventPage.u(false)
                mBinding.eventPage.r(false)
            }
        }

        // The guide dialog appears only for xm or xm-share homes and only while the MMKV flag
        // "first_open_event_page" is unset or true; it is cleared right after showing.
        observeNotNull(owner, eventsViewModel.xmRequest.eventLiveData) { originData: DevEvent ->
            val homeTypes = HomeType
            if (homeTypes.isXm(sharedViewModel.currentHome.value?.homeType) || homeTypes.isXmShare(sharedViewModel.currentHome.value?.homeType)) {
                if (MMKVUtils.getBoolean("first_open_event_page", true)) {
                    PlaybackEventGuideDialog(requireActivity()).showPopupWindow()
                    MMKVUtils.putBoolean("first_open_event_page", false)
                }
            }
            hideLoadingDialog()
            // A pending deletion reload ends here, so the success toast waits until fresh data has
            // arrived.
            if (deleteSuccess) {
                // 如果是删除事件
                deleteSuccess = false
                showToastResId(R.string.tips_delete_success)
            }

            AppLog.log(Log.DEBUG, TAG(), "Get event list ${originData.history_list.size}")
            // The page receives the new history list together with EventPageHasMore, which is
            // built from this response.
            mBinding.eventPage.F(originData.history_list,
                null, EventPageNeverEmpty, EventPageHasMore(this, originData))
        }

        // Rows are removed with a toast, then a success analytics event logs the id list as a
        // string.
        observeNotNull(owner, eventsViewModel.xmRequest.deletedEventNames) { delIds: List<String> ->
            removeEventsById(delIds, true)

            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_DEL_EVENT,
                mapOf(
                    "event_ids" to delIds.toString(),
                    "status" to "success",
                    "msg" to ""
                )
            )
        }

        observeNotNull(owner, eventsViewModel.xmRequest.errorMessage) {
            // Clearing the flag keeps a later successful load from showing a stale delete toast.
            if (deleteSuccess) {
                deleteSuccess = false
            }
            hideLoadingDialog()
            showToastMessage(it)
            mBinding.eventPage.u(false)
            mBinding.eventPage.r(false)
            if (mBinding.rvEvents.bindingAdapter.m() <= 0) {
                mBinding.eventPage.P()
            }
        }

        observeNotNull(owner, eventsViewModel.xmRequest.existDateLiveData,
            ExistDateCalendarObserver(owner, this))

        observeNotNull(owner, selectDeleteModule.getSelectDeleteVm().editModeLiveData,
            EditModeSelectionListener(this))

        observeNotNull(owner, mStateHolder.enabled.liveData) {
            if (it) {
                mBinding.eventPage.P()
            } else {
                mBinding.eventPage.O()
            }
        }

        // The toggle state is true only when at least one face came back. The strip is refilled,
        // and updateFilterFace may start a reload if the selection changed.
        observeNotNull(owner, eventsViewModel.faces.liveData) {
            mStateHolder.toggleState.set(it.isNotEmpty())
            mBinding.rvFaceFilter.models = it
            mBinding.pullLayout.c()
            updateFilterFace()
        }
    }

    override fun initData(
        savedInstanceState: Bundle?,
    ) {
        // Runs before any other step in initData.
        initDataSource()
        mBinding.timeText.text = DateUtil.formatMonthDayYear(System.currentTimeMillis())
        // Both the label and the state range start from the current time, reset to a full day.
        mStateHolder.resetToFullDay(System.currentTimeMillis())
        // NetUtils reports "NONE" when there is no network.
        if (NetUtils.getNetworkType(requireContext()) == "NONE") {
            mBinding.eventPage.P()
        }

        mBinding.eventPage.stateEnabled = true
        mBinding.eventPage.onRefresh(RefreshListener(this))
        mBinding.eventPage.onLoadMore(LoadMoreListener(this))
        adapter = mBinding.rvEvents.linear().setup(EventsRecyclerSetup(this))

        val data = getFilterTypeData()
        // Every filter type key is subscribed, and the chip adapter first gets one display-name
        // model per type; updateTopFilter(null) then replaces those models.
        data.forEach { mStateHolder.subscribedEvents.add(it.key) }

        mBinding.topFilterRv.visibility = View.GONE
        mBinding.topFilterRv.linear(RecyclerView.HORIZONTAL)
            .setup(BaseEventFragmentTopFilter(this))
        mBinding.topFilterRv.bindingAdapter.apply {
            data.forEach { addModels(listOf(it.getDisplayName())) }
        }
        updateTopFilter(null)

        mBinding.moreImage.clickWithTrigger(FaceFilterClickListener(this))
        mBinding.rvFaceFilter.apply {
            linear(RecyclerView.HORIZONTAL)
                .setup(FaceListSetup(this@BaseEventFragment))
        }
        mBinding.pullLayout.setOnTriggerListener(FaceFilterListener(this))
    }

    final override fun onDestroy() {
        // Observers are detached before the superclass teardown.
        selectDeleteModule.removeObservers()
        super.onDestroy()
    }

    /**
     * Keeps only History rows whose event_id is not in the list and drops other model types.
     * Example: rows [h1,h2] with ids {h1} give a diff update to [h2]; ids {h1,h2} leave nothing,
     * so deleteSuccess is set and finishPageRefresh(false) runs instead of a toast.
     */
    fun removeEventsById(list: List<String>, showToast: Boolean) {
        mBinding.eventPage.N(true)
        mBinding.eventPage.M(true)
        val ids = list.toHashSet()
        val data = mutableListOf<Any>()
        mBinding.rvEvents.models?.forEach {
            if (it is History && !ids.contains(it.event_id)) {
                data.add(it)
            }
        }
        if (data.isEmpty()) {
            deleteSuccess = true
            finishPageRefresh(false)
        } else {
            hideLoadingDialog()
            if (showToast) {
                showToastResId(R.string.tips_delete_success)
            }
            mBinding.rvEvents.setDifferModels(data, true, null)
        }
    }

    fun updateFilterFace() {
        // Faces marked selected with a null face_id are skipped.
        val selectedFaceIds =
            eventsViewModel.faces.get()?.filter { it.isSelect == true }?.mapNotNull { it.face_id }
                ?: emptyList()

        val faceIdsInState = mStateHolder.faceIds
        // Counts as unchanged when sizes match and the state holds every selected id. Example:
        // state [1,2] with selection [2,1] skips the reload; selection [1] replaces the ids and
        // refreshes.
        val sameSize = faceIdsInState.size == selectedFaceIds.size
        val sameElements = faceIdsInState.containsAll(selectedFaceIds)
        val faceChanged = !(sameSize && sameElements)
        if (faceChanged) {
            mStateHolder.faceIds.clear()
            mStateHolder.faceIds.addAll(selectedFaceIds)
            Log.i(TAG(), "updateFilterFace: ${mStateHolder.faceIds}")
            mBinding.eventPage.p()
        } else {
            Log.i(TAG(), "updateFilterFace: no changes, skip refresh")
        }
    }

    /**
     * isRefresh picks which page call runs. Faces are force-reloaded when isRefresh is true,
     * forceRefresh is true or no face is selected. Example: isRefresh false, faceIds [7] and
     * forceRefresh false reload no faces.
     */
    fun finishPageRefresh(isRefresh: Boolean = true, forceRefresh: Boolean? = false) {
        if (isRefresh) {
            mBinding.eventPage.p()
        } else {
            mBinding.eventPage.K()
        }

        if (mStateHolder.faceIds.isEmpty() || forceRefresh == true || isRefresh) {
            refreshStrangeFaces(true)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        LogFileManager.get().setLogHttp(true)
    }


    /**
     * Builds the chip models from the given filters, with null meaning none.
     */
    fun updateTopFilter(data: MutableList<FilterTypeDataBean>?) {
        val filterTypeData = mutableListOf<Any>()

        if (null != data) {
            for (filterTypeDataBean in data) {
                filterTypeData.add(filterTypeDataBean)
            }
        }

        // 选中的不是整天时，在顶部显示所选时间段
        if (mStateHolder.selectedRange.endTime - mStateHolder.dayRange.startTime != 86399000L && mStateHolder.selectedRange.endTime - mStateHolder.dayRange.startTime != 0L) {
            val selectedStart = mStateHolder.selectedRange.startTime
            val selectedEnd = mStateHolder.selectedRange.endTime

            val formattedTimeRange =
                TimeAxisView.formatTime(requireContext(), selectedStart) + " - " +
                        TimeAxisView.formatTime(requireContext(), selectedEnd)
            filterTypeData.add(0, EventsTimeLIneType(formattedTimeRange))
        }

        mBinding.topFilterRv.visibility =
            if (filterTypeData.isNotEmpty() || mBinding.topFilterRv.bindingAdapter.k() > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mBinding.topFilterRv.models = filterTypeData
    }

    companion object {
        const val ZERO = 0
    }


    /**
     * Only a PlaybackEventDeleteEvent with type 0 removes a row; its data string is used as the
     * event id, with no toast. Other types are ignored, and ModifyFaceNameEvent is only logged.
     */
    final override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (event is PlaybackEventDeleteEvent) {
            if (event.type == 0) {
                val deleteEventName = event.data.toString()
                AppLog.log(Log.DEBUG, TAG(), "onEventNotify: $deleteEventName")
                removeEventsById(arrayListOf(deleteEventName), false)
            }
        } else if (event is ModifyFaceNameEvent) {
            Log.i(TAG(), "onEventNotify: $event ---  FaceManagementFragment---${event.data}")
        }
    }
}
