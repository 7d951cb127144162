/*
 * Shows a paged, day-scoped list of device event messages with label and time-of-day filtering,
 * multi-select deletion and navigation to the device behind an event; subclasses supply the
 * loading, month lookup, deletion and device page. All filter and selection state lives in
 * EventDetailStateHolder, a fragment-scoped ViewModel that is also bound into the layout. Date,
 * range or label changes write to the state holder, rebuild the top chips through
 * refreshTopFilterRv and then call binding.page.p(); the page's onRefresh handler reads the state
 * holder back and calls refreshEvents, and subclasses hand results to refreshData. Row selections
 * collect in selectMap until deleteData fires, and itemRemove then prunes the shown list.
 */
package com.valvodex.home.homeui.tuya

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sy007.calendar.entity.CalendarDay
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaEventDetailBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.databinding.HomeEventsSheetLayoutBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvItemBinding
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.user.EventsTimeLIneType
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.widget.TuyaCalendarDialog
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("NotifyDataSetChanged")
abstract class TuyaBaseEventDetailFragment : BaseFragment<FragmentTuyaEventDetailBinding>() {
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and keeps the chosen day,
     * range, labels and selections across view recreation; createBinding also hands it to the
     * layout.
     */
    val stateHolder: EventDetailStateHolder by viewModels()
    /**
     * The style argument 2 is the value of DateFormat.MEDIUM, formatted for the device's default
     * locale.
     */
    val formatter: DateFormat = DateFormat.getDateInstance(2, Locale.getDefault())
    /**
     * Assigned in initView; the click listeners and LiveData observers all dereference it, so
     * initView must run before initListener and initViewLiveDataObserver.
     */
    lateinit var selectModel: FgModuleSelectDelete

    //日历弹窗
    internal var calendarDialog: TuyaCalendarDialog? = null
    /**
     * Called from the page's onRefresh with the chosen label keys (an empty array once "all" is
     * chosen) and the state holder's minute range.
     */
    abstract fun refreshEvents(labels: Array<String>?, minute: Float?, maxMinute: Float?)
    /**
     * Called from onLoadMore with every chosen label key, including "all", plus the same minute
     * range.
     */
    abstract fun loadMoreEvents(labels: Array<String>?, minute: Float?, maxMinute: Float?)

    /**
     * Receives the calendar year and a 1-based month; showCalendarDialog shows a loading dialog
     * just before calling this.
     */
    abstract fun onDateSelected(year: Int, month: Int)

    abstract fun onHeaderIconClick()

    /**
     * Receives a snapshot of the selectMap values each time the delete LiveData emits.
     */
    abstract fun updateSelectedEvents(events: List<EventDetailBean>): Boolean

    /**
     * The bundle always carries "intent_devId" and carries "intent_playback_timestamp" only for a
     * positive timestamp.
     */
    abstract fun openDevicePage(bundle: Bundle)
    /**
     * Set in initView from the "msgSrcId" argument, or an empty string when that argument is
     * absent.
     */
    lateinit var devId: String

    /**
     * 处理分享设备跳转逻辑
     *
     * 如果设备存在，直接跳转
     * 如果设备不存在，需要先进入家庭，再跳转
     * */
    val pendingDevId = AtomicReference("")
    /**
     * 0 here means no playback time, which matches navigateToDevice only adding a timestamp to the
     * bundle when it is above 0.
     */
    val pendingTimestamp = AtomicReference<Long>(0)

    /**
     *这个设备的家庭未进入，点击事件消息需要先进入家庭，再跳转到设备
     **/
    fun navigateToDevice(timestamp: Long, homeId: String, devId: String) {
        // A device already known to the repository opens at once, with no home refresh.
        val tuyaDev = TuyaDevRepository.getDeviceById(devId)
        if (tuyaDev != null) {
            val bundle = RequestErrorHandler.createStringBundle("intent_devId", devId)
            if (timestamp > 0) {
                bundle.putLong("intent_playback_timestamp", timestamp)
            }
            openDevicePage(bundle)
            return
        }
        val home = sharedViewModel.getHomeById(homeId)
        // An unknown home ends the call quietly: no loading dialog, and the pending values stay
        // unchanged.
        if (home == null) return
        showLoadingDialog(true)
        // Both pending values are written before refreshHomeDevice is called, while the loading
        // dialog is already up.
        pendingDevId.set(devId)
        pendingTimestamp.set(timestamp)
        tuyaShareViewModel.refreshHomeDevice(home)
    }

    /**
     * Calls PageRefreshLayout.P on the page and then updateDateText, which writes the date label
     * and calls binding.page.p().
     */
    final override fun onLazyLoad() {
        PageRefreshLayout.P(binding.page)
        updateDateText(stateHolder.calendar)
    }

    // 全选删除回调
    fun itemRemove(ids: List<String>) {
        // A set keeps each msgId lookup constant-time; every adapter model must be an
        // EventDetailBean, because the cast throws otherwise, and null models become an empty
        // list.
        val removeIds = ids.toSet()
        val data =
            (binding.rvEventDetail.bindingAdapter.models?.map { it as EventDetailBean }?.toMutableList()
                ?: mutableListOf()).apply {
                removeIf { it.msgId in removeIds }
            }
        // The pruned copy replaces the adapter contents as a whole.
        binding.rvEventDetail.bindingAdapter.models = data
        if (data.isEmpty()) {
            // Uses the view lifecycle scope, so the delayed binding.page.p() call is dropped if
            // the view is destroyed within the 500 ms.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                binding.page.p()
            }
        }
        // The loading dialog is hidden whether or not the list became empty.
        hideLoadingDialog()
    }

    fun onEventSelect(position: Int, isSelect: Boolean, selectCount: Int, msgId: String, model: EventDetailBean) {
        // Passes 1, the new count and the checked state to the shared select-delete view model.
        selectModel.selectDeleteVm.updateSelectCount(1, selectCount, isSelect)
        if (isSelect) {
            // Keyed by msgId, so selecting the same message twice keeps one entry, and unselecting
            // removes it.
            stateHolder.selectMap[msgId] = model
        } else {
            stateHolder.selectMap.remove(msgId)
        }
        // The row's model is changed in place, and only its position is redrawn.
        model.selected = isSelect
        binding.rvEventDetail.bindingAdapter.notifyItemChanged(position)
    }

    fun onEventItemClick(checked: Boolean, position: Int, devId: String, homeId: String, timestamp: Long) {
        // In select mode a tap goes to bindingAdapter.v with the position and checked state and
        // never opens a device.
        if (stateHolder.selectMode.get()) {
            binding.rvEventDetail.bindingAdapter.v(position, checked)
            return
        }
        if (sharedViewModel.getCurrentHomeId() != homeId) {
            // A home the user owns is switched to before navigating, so the device lookup runs
            // against that home.
            val targetHome = sharedViewModel.getHomes().firstOrNull { it.homeId == homeId }
            if (targetHome != null) {
                sharedViewModel.switchHome(homeId)
                navigateToDevice(timestamp, homeId, devId)
                return
            }
            // 家庭列表中没有该家庭，按分享设备家庭处理
            if (sharedViewModel.getCurrentHomeId() != "share_dev_home_id_tuya") {
                sharedViewModel.switchHome("share_dev_home_id_tuya")
            }
            navigateToDevice(timestamp, "share_dev_home_id_tuya", devId)
            return
        }
        // Same home: navigate directly with the event's own home id.
        navigateToDevice(timestamp, homeId, devId)
    }

    fun refreshData(list: List<Any>) {
        // The hasMore lambda returns whether this page had items, so an empty page ends paging.
        binding.page.addData(list, hasMore = {
            val hasData = list.isNotEmpty()
            if (binding.page.index > PageRefreshLayout.startIndex) {
                if (hasData) {
                    selectModel.selectDeleteVm.setSelectType(3)
                }
            } else {
                selectModel.selectDeleteVm.setSelectType(2)
            }
            if (!hasData && m() <= 0) {
                PageRefreshLayout.P(binding.page)
            } else {
                PageRefreshLayout.O(binding.page, hasData, 2)
            }
            hasData
        })
    }

    fun refreshTopFilterRv(list: MutableList<FilterTypeDataBean>?) {
        // Mutates the list it is given, so callers pass fresh copies of labelFilterMap values; the
        // "all" label never becomes a chip.
        list?.removeIf { it.key == "all" }
        val data = ArrayList<Any>()
        // A time chip appears only when the range is narrower than the full day 0 to 1439.
        if (stateHolder.startMinute != 0f || stateHolder.endMinute != 1439f) {
            // Minutes are formatted as an offset from the epoch in UTC so the device zone cannot
            // shift them: 90 and 1020 become "01:30 - 17:00".
            val timeZone = TimeZone.getTimeZone("UTC")
            val start = DateUtil.formatDateWithPattern(
                stateHolder.startMinute.toLong(), "HH:mm", zone = timeZone, unit = TimeUnit.MINUTES
            )
            val end = DateUtil.formatDateWithPattern(
                stateHolder.endMinute.toLong(), "HH:mm", zone = timeZone, unit = TimeUnit.MINUTES
            )
            data.add(0, EventsTimeLIneType("$start - $end"))
        }
        if (list != null) {
            data.addAll(list)
        }
        // The row stays visible when data is non-empty or when the adapter's k() is above 0.
        binding.topFilterRv.visibility =
            if (data.isNotEmpty() || binding.topFilterRv.bindingAdapter.k() > 0) View.VISIBLE else View.GONE
        binding.topFilterRv.models = data
    }

    final override fun initListener() {
        binding.toolBar.setLeftClickListener(TuyaSheetClickListener(this, 1))
        // Only layouts with the top filter get the header icon, date label and day-stepping views;
        // the others get just ivSelectOnly.
        if (stateHolder.topFilterEnabled) {
            binding.ivHeaderIcon.clickWithTrigger {
                onHeaderIconClick()
            }
            binding.ivSelect.clickWithTrigger {
                selectModel.selectDeleteVm.setSelectMode(true)
            }
            binding.valueView.clickWithTimer {
                //刷新时不能点击
                if (binding.page.state != RefreshState.None) return@clickWithTimer
                showCalendarDialog(null)
            }
            binding.subtitleView.clickWithTrigger(300L) {
                // 刷新时不能点击
                if (binding.page.state != RefreshState.None) return@clickWithTrigger
                // subtitleView steps one day back and titleView one day forward; each then sets
                // select type 0x02 and rewrites the date label.
                shiftDay(false)
                selectModel.selectDeleteVm.setSelectType(0x02)
                updateDateText(stateHolder.calendar)
            }
            binding.titleView.clickWithTrigger(300L) {
                //刷新时不能点击
                if (binding.page.state != RefreshState.None) return@clickWithTrigger
                shiftDay(true)
                selectModel.selectDeleteVm.setSelectType(0x02)
                updateDateText(stateHolder.calendar)
            }
        } else {
            binding.ivSelectOnly.clickWithTrigger {
                selectModel.selectDeleteVm.setSelectMode(true)
            }
        }
    }

    // 按天移动日期，重置时间段并刷新顶部筛选
    fun shiftDay(isLaterDay: Boolean, daySize: Int = 1) {
        // The calendar moves by whole calendar days, so the result keeps its date across
        // daylight-saving changes.
        stateHolder.calendar.add(Calendar.DAY_OF_MONTH, if (isLaterDay) daySize else -daySize)
        // Moving to another day resets the range to the whole day, which removes the time chip on
        // the next refreshTopFilterRv.
        stateHolder.startMinute = 0f
        stateHolder.endMinute = 1440 - 1f
        // The date label is not updated here; callers such as the click handlers call
        // updateDateText afterwards.
        refreshTopFilterRv(stateHolder.labelFilterMap.values.toMutableList())
    }

    /**
     * 显示日历对话框
     *
     * @param params 对话框参数
     */
    open fun showCalendarDialog(params: TuyaCalendarDialog.CalendarDialogParams? = null) {
        val context = requireContext()
        // The dialog opens on the state holder's current day and minute range, and params default
        // to (true, true).
        val initialMillis = stateHolder.calendar.timeInMillis
        val finalParams = params ?: TuyaCalendarDialog.CalendarDialogParams(true, true)
        val startMinute = stateHolder.startMinute
        val endMinute = stateHolder.endMinute
        val listener = object : TuyaCalendarDialog.DialogListener {
            override fun onTimeRangeChanged(date: CalendarDay, startMinute: Float, endMinute: Float) {
                // Writes the picked day and range, then updates the label (which calls
                // binding.page.p()) before rebuilding the chips.
                stateHolder.calendar.timeInMillis = date.toCalendar().timeInMillis
                stateHolder.startMinute = startMinute
                stateHolder.endMinute = endMinute
                updateDateText(stateHolder.calendar)
                refreshTopFilterRv(stateHolder.labelFilterMap.values.toMutableList())
            }

            override fun onMonthChanged(calendarDay: CalendarDay) {
                showLoadingDialog(false)
                val calendar = calendarDay.toCalendar()
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is 0-based, so March gives 2 + 1 = 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val labels = stateHolder.labelFilterMap.values.map { it.key }.toTypedArray()
                onDateSelected(year, month)
            }
        }
        // Each call builds a new dialog and overwrites the stored reference to the previous one.
        calendarDialog = TuyaCalendarDialog(
            context,
            initialMillis,
            finalParams,
            startMinute,
            endMinute,
            48,
            listener = listener
        )
        calendarDialog?.show()
    }

    // 更新日期文本
    fun updateDateText(calendar: Calendar) {
        // Any change of day ends here, and binding.page.p() runs after the label text is set.
        binding.valueView.text = DateUtil.formatMonthDayYear(calendar.timeInMillis)
        binding.page.p()

    }

    /**
     * Final, so subclasses cannot change the hidden-state handling; it only delegates to the
     * superclass.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A missing "title" argument gives an empty toolbar title.
        val fgTitle = arguments?.getString("title", "") ?: ""
        binding.toolBar.updateTitle(fgTitle)
        selectModel =
            FgModuleSelectDelete(
                this,
                null,
                R.drawable.ic_tuya_left_arrow,
                getString(R.string.this_app_short_name),
                0x64
            )
        devId = arguments?.getString("msgSrcId") ?: ""

        binding.page.onRefresh {
            // Any chosen label with key "all" makes the refresh unfiltered: with "all" and
            // "person" chosen, an empty array is passed, while with only "person" chosen,
            // ["person"] is passed.
            val isAllTypes = stateHolder.labelFilterMap.values.firstOrNull { it.key == "all" }
            refreshEvents( if (isAllTypes == null) stateHolder.labelFilterMap.values.map { it.key }.toTypedArray() else arrayOf(), stateHolder.startMinute, stateHolder.endMinute)
        }
        binding.page.onLoadMore {
            loadMoreEvents(stateHolder.labelFilterMap.values.map { it.key }.toTypedArray(),stateHolder.startMinute,stateHolder.endMinute)
        }
        // 设置顶部标签过滤器
        if (stateHolder.topFilterEnabled) {
            // Starts hidden; refreshTopFilterRv(null) below shows it only when a stored range is
            // narrower than the full day.
            binding.topFilterRv.visibility = View.GONE
            binding.topFilterRv.linear(RecyclerView.HORIZONTAL)
            binding.topFilterRv.setup {
                //标签 item
                addType<EventsTimeLIneType>(R.layout.tuya_event_filter_type)
                addType<FilterTypeDataBean>(R.layout.tuya_event_filter_type)
            }
            refreshTopFilterRv(null)
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                stateHolder.labelFilterMap.values.toMutableList()
            }
        }
        //事件选择模式
        owner.observeLiveData(selectModel.selectDeleteVm.selectModeData) { selectMode ->
            stateHolder.selectMode.set(selectMode)
        }
        //页面刷新
        owner.observeLiveData(selectModel.selectDeleteVm.selectTypeData) { type ->
            val selectDelVm = binding.rvEventDetail.bindingAdapter
            // Types 0x01 and 0x02 call e(true) and e(false) on the adapter only once it has
            // models; other types skip this step.
            if (selectDelVm.models != null) {
                when (type) {
                    0x01 -> {
                        selectDelVm.e(true)
                    }

                    0x02 -> {
                        selectDelVm.e(false)
                    }
                }
            }
            // Runs for every type, with the adapter's m() and an empty callback.
            selectModel.selectDeleteVm.updateSelectState(selectDelVm.m(), type) { }
        }
        owner.observeLiveData(selectModel.selectDeleteVm.deleteData) {
            // A copy of selectMap values is passed, so the subclass can change selectMap while
            // handling it.
            updateSelectedEvents(stateHolder.selectMap.values.toMutableList())
        }
    }

    final override fun initViewModelObservers(owner: LifecycleOwner) {}
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaEventDetailBinding {
        // Hands the state holder to the layout's binding variable right after inflation.
        return FragmentTuyaEventDetailBinding.inflate(layoutInflater).apply {
            this.setStateHolder(this@TuyaBaseEventDetailFragment.stateHolder)
        }
    }

    // 消息响应数据类
    fun showButtomFilterSheet(data:List<FilterEventUIHeadBean>) {
        // Runs in the fragment's own lifecycle scope, and each call builds and shows a new sheet.
        lifecycleScope.launch {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val buttomSheetBinding = HomeEventsSheetLayoutBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(buttomSheetBinding.root)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()

            buttomSheetBinding.list.apply {
                linear().setup {
                    addType<FilterEventUIHeadBean>(R.layout.item_buttom_filter_rv)
                    onBind {
                        val rvBinding = getBinding<ItemButtomFilterRvBinding>()
                        val headModel = getModel<FilterEventUIHeadBean>()
                        // Groups with no entries render only the row layout, with no label text
                        // set and no inner list.
                        if (!headModel.secData.isNullOrEmpty()) {
                            // group title depends on the category of the first entry
                            when (headModel.secData[0].data.type) {
                                // Type 0 labels the group as detection types and type 1 as device
                                // types; other types keep the layout's default text.
                                0 -> rvBinding.labelText.setText(R.string.detect_type)
                                1 -> rvBinding.labelText.setText(R.string.device_type)
                            }
                            rvBinding.filterList.layoutManager = FlexboxLayoutManager(requireContext())

                            rvBinding.filterList.setup {
                                addType<FilterEventUISecondBean>(R.layout.item_buttom_filter_rv_item)
                                onBind {
                                    getBinding<ItemButtomFilterRvItemBinding>().checkBox.text =
                                        getModel<FilterEventUISecondBean>().data.getDisplayName()
                                    // 如果 forceSelect 为 true，强制取消选中状态
                                    if (getModel<FilterEventUISecondBean>().data.isForceSelect) {
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isChecked = false
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isEnabled = false

                                    } else {
                                        // 其他情况下，根据模型数据设置选中状态
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isChecked =
                                            getModel<FilterEventUISecondBean>().selected
                                    }
                                }

                                onFastClick(R.id.check_box) {
                                    // Taps on force-selected entries change nothing.
                                    if (!getModel<FilterEventUISecondBean>().data.isForceSelect) {
                                        // Choosing "all" marks every other entry in this group selected
                                        // before the clicked entry's own toggle below runs.
                                        if (getModel<FilterEventUISecondBean>().data.key == "all") {
                                            models?.forEach {
                                                if (it is FilterEventUISecondBean && it.data.key != "all") {
                                                    it.selected = true
                                                }
                                            }
                                        } else {
                                            // Only the first "all" entry found is cleared, and the
                                            // loop stops there. For example, with "all" on,
                                            // tapping "person" turns "all" off and then toggles
                                            // "person".
                                            run breaking@{
                                                models?.forEach {
                                                    if (it is FilterEventUISecondBean && it.data.key == "all") {
                                                        it.selected = false
                                                        return@breaking
                                                    }
                                                }
                                            }
                                        }

                                        // The tapped entry toggles last, and the whole group list
                                        // redraws.
                                        getModel<FilterEventUISecondBean>().selected =
                                            !getModel<FilterEventUISecondBean>().selected
                                        notifyDataSetChanged()
                                    }
                                }

                            }.models = headModel.secData
                        }
                    }

                }.models = data
            }

            // Cancel closes the sheet without touching labelFilterMap.
            buttomSheetBinding.cancelText.setOnClickListener(TuyaSheetClickListener(dialog, 0))

            buttomSheetBinding.confirmText.clickWithTrigger {
                // The map is rebuilt from the selected entries of every group, keyed by label key,
                // so a key that appears in two groups is stored once and the later group's entry
                // wins.
                stateHolder.labelFilterMap.clear()
                buttomSheetBinding.list.bindingAdapter.models?.forEach {
                    if (it is FilterEventUIHeadBean) {
                        it.secData.forEach { data ->
                            if (data.selected) {
                                stateHolder.labelFilterMap[data.data.key] = data.data
                            }
                        }
                    }
                }
                // 手动更新 filter_rv，更新顶部筛选状态，再刷新adapter
                refreshTopFilterRv(stateHolder.labelFilterMap.values.toMutableList())
                dialog.dismiss()
                // Chips are rebuilt and the sheet dismissed before binding.page.p() is called.
                binding.page.p()
            }
        }
    }

    /**
     * The secondary constructor takes the message first and the id second, and the entry starts
     * unselected; selected is part of equals.
     */
    data class EventDetailBean(val msgId: String, val msg: Any, var selected: Boolean) {
        constructor(msg: Any, id: String) : this(id, msg, false)
    }

    // 事件详情状态管理
    open class EventDetailStateHolder : ViewModel() {
        // 根据不同主界面，修改是否启用顶部筛选
        var topFilterEnabled = false
        // 是否为设备事件页、是否加载中
        var isDeviceEvent = false
        /**
         * isDeviceEvent and loading are not read in this class.
         */
        var loading = false
        // 选择模式状态
        @JvmField val selectMode = ObservableBoolean(false)
        /**
         * Maps msgId to the selected row model, filled by onEventSelect.
         */
        val selectMap = HashMap<String, EventDetailBean>()
        // 当前日期
        val calendar : Calendar = Calendar.getInstance()
        //开始时间分钟
        var startMinute = 0f
        //结束时间分钟
        var endMinute = 1439f
        //标签选择过滤map
        val labelFilterMap = hashMapOf<String, FilterTypeDataBean>()
    }

    /**
     * selected is changed in place by the bottom sheet, and confirmText reads it to build
     * labelFilterMap.
     */
    data class FilterEventUISecondBean(val data: FilterTypeDataBean, var selected: Boolean)

    data class FilterEventUIHeadBean(val secData: List<FilterEventUISecondBean>)

    companion object {
        @JvmField
        val ZERO = 0
    }
}
