/*
 * Shows the event list for one camera device on top of a shared event-detail base fragment,
 * turning its paging, refresh, date, filter and delete hooks into view-model queries. Each request
 * goes from an override to the view model, and the answer returns on a LiveData that an observer
 * registered in initViewLiveDataObserver turns into list, calendar, toast or filter-sheet updates.
 * The list adapter built in initView reads rows as CameraMessageBean and hands clicks and checkbox
 * changes back to the base class. stateHolder is shared with the base class and the row layout.
 */
package com.valvodex.home.homeui.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaEventDetailBinding
import com.valvodex.home.databinding.ItemTuyaEventDetailBinding
import com.valvodex.home.homeui.tuya.viewmodel.TuyaDevEventViewModel
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.utils.tuya.TuyaImageLoadUtil
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Description: tuya设备事件详情
 */
@Route(path = ModuleHomeRouterServices.FRAGMENT_DEV_EVENT_TUYA)
class TuyaDevEventFragment : TuyaBaseEventDetailFragment() {

    /**
     * Scoped to this fragment, so its queries and LiveData last only as long as this fragment
     * does.
     */
    val viewModel: TuyaDevEventViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaEventDetailBinding {
        val binding = super.createBinding(inflater, container)
        // Set before the layout variable is bound so the binding reads true, and the base class
        // sees the same flag through stateHolder.
        stateHolder.isDeviceEvent = true
        binding.setIsDeviceEvent(stateHolder.isDeviceEvent)
        return binding
    }

    override fun openDevicePage(bundle: Bundle) {
        jumpWithBundle(
            "fragment_tuya_play_back",
            bundle
        )
    }

    /**
     * Offsets the query by the rows already in the adapter, so each call asks for the page after
     * them.
     */
    override fun loadMoreEvents(
        eventTypes: Array<String>?,
        startMins: Float?,
        endMins: Float?
    ) {
        // The minute bounds are added to this start of day, e.g. startMins 90.5 becomes 90
        // minutes, 5,400,000 ms past midnight, because toLong drops the fraction.
        val timestamp =
            DateUtil.startOfDayInDefaultZone(stateHolder.calendar.timeInMillis)
        viewModel.queryAlarmMessageList(
            devId,
            timestamp,
            eventTypes ?: arrayOf(),
            mBinding.rvEventDetail.bindingAdapter.modelCount,
            startMins?.let { TimeUnit.MINUTES.toMillis(it.toLong()) + timestamp },
            endMins?.let { TimeUnit.MINUTES.toMillis(it.toLong()) + timestamp }
        )
    }

    /**
     * Same query as loadMoreEvents but from offset 0, so it restarts the list for the selected
     * day.
     */
    override fun refreshEvents(eventTypes: Array<String>?, startMins: Float?, endMins: Float?) {
        val timestamp =
            DateUtil.startOfDayInDefaultZone(stateHolder.calendar.timeInMillis)
        viewModel.queryAlarmMessageList(
            devId,
            timestamp,
            eventTypes ?: arrayOf(),
            0,
            startMins?.let { TimeUnit.MINUTES.toMillis(it.toLong()) + timestamp },
            endMins?.let { TimeUnit.MINUTES.toMillis(it.toLong()) + timestamp })
    }

    override fun onDateSelected(year: Int, month: Int) {
        // Uses the device's own time zone when the SDK has a bean with one, otherwise the phone's
        // default zone.
        val timezoneId =
            (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.timezoneId
                ?: TimeZone.getDefault().id)

        viewModel.queryMotionDaysByMonth(
            devId,
            year,
            month,
            timezoneId
        )
    }

    override fun onHeaderIconClick() {
        // The dialog is hidden by both the alarmTypes and alarmTypesError
        // observers.
        showLoadingDialog2(false)
        viewModel.queryAlarmMsgTypeList(devId)
    }

    override fun updateSelectedEvents(events: List<EventDetailBean>): Boolean {
        // Deletion is asynchronous. Rows are removed only when deletedIds reports the
        // deleted ids, and failures arrive on deleteError.
        viewModel.deleteMotionMessageList(
            events.map { it.msgId }.toMutableList()
        )
        // False leaves the selected rows in the list for now.
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Every row uses item_tuya_event_detail and the shared stateHolder, so rows follow the
        // base class's selection state.
        mBinding.rvEventDetail.linear().setup {
            addType<EventDetailBean>(R.layout.item_tuya_event_detail)
            onBind {
                val item = getModel<EventDetailBean>()
                val bindViewHolder = getBinding<ItemTuyaEventDetailBinding>()

                bindViewHolder.setStateHolder(stateHolder)
                // Throws ClassCastException if a row's msg is not a CameraMessageBean.
                val msgBean = item.msg as CameraMessageBean


                // With no attached pictures the image view is removed from the layout, so no
                // previous row's image stays visible.
                if (msgBean.attachPics.isNullOrEmpty()) {
                    bindViewHolder.ivDevPic.setVisibility(View.GONE)
                } else {
                    bindViewHolder.ivDevPic.setVisibility(View.VISIBLE)
                    TuyaImageLoadUtil.loadImage(
                        msgBean.attachPics,
                        bindViewHolder.ivDevPic
                    )
                }
                bindViewHolder.tvEventType.text = msgBean.msgTypeContent
                bindViewHolder.tvEventContent.text = msgBean.msgContent
                // getTime() is treated as seconds and scaled to ms, e.g. 1,700,000,000 becomes
                // 1,700,000,000,000.
                bindViewHolder.tvDateDay.text = DateUtil.formatMonthDayYear(
                    msgBean.getTime() * 1000
                )
                bindViewHolder.tvEventTime.text = TimeUtils.formatTime(requireContext(),
                    msgBean.getTime() * 1000
                )
                // Restores the checkbox from the model because views are recycled.
                bindViewHolder.cbSelect.isChecked = item.selected
            }
            R.id.item.onFastClick {
                getModel<EventDetailBean>().apply {
                    val msg = msg as CameraMessageBean
                    // Passes the inverted selection, the row position, the message source id, the
                    // current home id and the time in ms to the base click handler.
                    onEventItemClick(
                        !this.selected,
                        bindingAdapterPosition,
                        msg.msgSrcId,
                        sharedViewModel.getCurrentHomeId(),
                        1000 * msg.getTime()
                    )
                }
            }
            onChecked { position, checked, _ ->
                val bean = getModel<EventDetailBean>(position)
                // modelCount is passed so the base class can compare the selected count with the
                // total number of rows.
                onEventSelect(
                    position,
                    checked,
                    modelCount,
                    (bean.msg as CameraMessageBean).id,
                    bean
                )
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        super.initViewLiveDataObserver(owner)
        owner.observe(viewModel.alarmMessages) {
            // Wraps each message with its own id as the row key, and then refreshData replaces or
            // extends the list.
            val dataList: List<EventDetailBean> = it.map { bean ->
                EventDetailBean(
                    bean,
                    bean.id
                )
            }
            refreshData(dataList.toMutableList())
        }
        owner.observe(viewModel.alarmMessagesError) {
            showToastMessage(it)
            // Ends the paging view's refresh or load-more state as failed, so the spinner stops.
            mBinding.page.finish(false)
        }
        owner.observe(viewModel.deleteError) {
            hideLoadingDialog()
            showToastMessage(it)
        }
        owner.observe(viewModel.motionDaysError) {
            showToastMessage(it)
            hideLoadingDialog()
        }
        owner.observe(viewModel.deletedIds) {
            itemRemove(it)
            showToastMessage(getString(R.string.delete_scuess))
        }
        owner.observe(viewModel.motionDays) {
            // A null result becomes an empty set, so the calendar shows no marked days rather than
            // keeping old ones.
            val days = it?.toHashSet() ?: java.util.HashSet()
            hideLoadingDialog()
            calendarDialog?.setSelectedDates(days)
        }
        owner.observe(viewModel.alarmTypesError) {
            hideLoadingDialog()
            showToastMessage(it)
        }
        owner.observe(viewModel.alarmTypes) { types ->
            hideLoadingDialog()
            // Runs in the owner's lifecycle scope, so the work is cancelled if the owner is
            // destroyed before the filter sheet opens.
            owner.lifecycleScope.launch {
                val datas: MutableList<FilterEventUIHeadBean> =
                    mutableListOf()
                // Build the filter entries off the main thread from the first "ipc" code of each type
                withContext(Dispatchers.Default) {
                    val eventFilterTypes: MutableList<FilterEventUISecondBean> =
                        mutableListOf()
                    types.forEach { type ->
                        val value = type.msgCode?.firstOrNull { it.startsWith("ipc") }
                        if (value != null) {
                            // An entry starts checked when labelFilterMap already holds its code,
                            // so earlier filter choices stay visible.
                            eventFilterTypes.add(
                                FilterEventUISecondBean(
                                    FilterTypeDataBean(
                                        0,
                                        type.describe,
                                        value,
                                        false
                                    ), stateHolder.labelFilterMap[value] != null
                                )
                            )
                        }
                    }
                    // All matched types go under one head entry, and no head is added when none
                    // match.
                    if (eventFilterTypes.isNotEmpty()) {
                        datas.add(
                            FilterEventUIHeadBean(
                                eventFilterTypes
                            )
                        )
                    }
                }

                // With no matching types the sheet is not shown, and the loading dialog has
                // already been hidden above.
                if (datas.isNotEmpty()) {
                    showButtomFilterSheet(datas)
                }
            }
        }
    }
}
