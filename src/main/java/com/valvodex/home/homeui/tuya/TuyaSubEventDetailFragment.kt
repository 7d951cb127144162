/*
 * Shows the messages of one message source, `devId`, in a BRV-backed RecyclerView, each
 * `MessageBean` wrapped in an `EventDetailBean`. Refresh and load-more both call
 * `queryMessageListByMsgSrcId`, with offset 0 or the current item count. The `msgSrcMessageData`
 * observer passes every result to `refreshData`. Deletion runs from `updateSelectedEvents` to
 * `deleteAlarmDetailEvent`, and the `deletedEventIds` observer then calls `itemRemove`. Date
 * selection and the header icon do nothing here, and the calendar dialog always gets fixed params.
 */
package com.valvodex.home.homeui.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaEventDetailBinding
import com.valvodex.home.databinding.ItemTuyaEventDetailBinding
import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment.EventDetailBean
import com.valvodex.home.homeui.tuya.viewmodel.TuyaEventViewModel
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.utils.tuya.TuyaImageLoadUtil
import com.valvodex.modular.widget.TuyaCalendarDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.sdk.bean.message.MessageBean
import java.util.TimeZone

@Route
class TuyaSubEventDetailFragment : TuyaBaseEventDetailFragment() {
    /**
     * Fragment-scoped view model, shared by the query, delete and observer code below.
     */
    val viewModel: TuyaEventViewModel by viewModels<TuyaEventViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaEventDetailBinding {
        val binding = super.createBinding(inflater, container)
        // The shared `stateHolder` is set to not loading before the binding gets its first value,
        // so the list starts without a loading state.
        stateHolder.loading = false
        binding.setLoading(stateHolder.loading)
        return binding
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.rvEventDetail.apply {
            linear()
            setup {
                addType<EventDetailBean>(R.layout.item_tuya_event_detail)

                onBind {
                    val model = getModel<EventDetailBean>()
                    val data = model.msg as MessageBean
                    getBinding<ItemTuyaEventDetailBinding>().apply {
                        setStateHolder(this@TuyaSubEventDetailFragment.stateHolder)
                        // A null or empty `attachPics` hides the thumbnail; otherwise the view is
                        // shown again, because recycled rows may have hidden it.
                        if (data.attachPics == null || data.attachPics.isEmpty()) {
                            ivDevPic.setVisibility(View.GONE)
                        } else {
                            ivDevPic.setVisibility(View.VISIBLE)
                            TuyaImageLoadUtil.loadImage(
                                data.attachPics, ivDevPic
                            )
                        }

                        tvEventType.setText(data.msgTypeContent)
                        tvEventContent.setText(data.msgContent)

                        // `data.time` is multiplied by 1000 for the millisecond formatters; every
                        // time read in this file uses the same conversion.
                        tvDateDay.setText(
                            DateUtil.formatMonthDayYear(
                                data.time * 1000
                            )
                        )

                        val formatTime: String = TimeUtils.formatTime(requireContext(),
                            data.time * 1000
                        )
                        tvEventTime.setText(
                            formatTime
                        )

                        // 判断第一条信息
                        if (modelPosition > 0) {
                            // The previous row's message is compared with this one to decide
                            // whether the date header repeats. Example: previous at 23:50
                            // yesterday and current at 00:10 today give different `isToday`
                            // values, so the header shows. Two items on the same day give equal
                            // flags and equal formatted dates, so it is hidden.
                            val preModel = getModel<EventDetailBean>(modelPosition - 1)
                            val data = model.msg as MessageBean
                            val preData = preModel.msg as MessageBean

                            val preTimeInMillis = preData.time * 1000
                            val timeInMillis = data.time * 1000
                            val preIsToday = TimeUtils.isToday(
                                preTimeInMillis, TimeZone.getDefault()
                            )
                            val isToday = TimeUtils.isToday(
                                timeInMillis, TimeZone.getDefault()
                            )
                            // The date header shows only where the previous item and this one
                            // fall on different dates.
                            val shouldShowDate = preIsToday != isToday ||
                                DateUtil.formatMonthDayYear(preTimeInMillis) != DateUtil.formatMonthDayYear(timeInMillis)
                            tvDateDay.setVisibility(if (!shouldShowDate) View.GONE else View.VISIBLE)
                        } else {
                            // The first row always shows its date header.
                            tvDateDay.setVisibility(View.VISIBLE)
                        }
                        // The checkbox is set from `model.selected` on every bind, so a recycled
                        // row never keeps another item's check state.
                        cbSelect.setChecked(model.selected)
                    }
                }

                // Passes the toggled selection value, the row position, source id, home id and
                // millisecond time to `onEventItemClick`. The model's `selected` flag is not
                // changed here.
                onFastClick(R.id.ll_right_root) {
                    val eventItem = getModel<EventDetailBean>()
                    val data = eventItem.msg as MessageBean
                    val selectItem = !eventItem.selected
                    val position = modelPosition
                    val msgSrcId = data.msgSrcId
                    val homeId = data.homeId
                    val timeInMillis = data.time * 1000
                    onEventItemClick(
                        selectItem,
                        position,
                        msgSrcId,
                        homeId,
                        timeInMillis
                    )
                }

                // Forwards the check change with the total `modelCount` and the message id so the
                // base class can track the selection.
                onChecked { position, isChecked, isAllChecked ->
                    val model = getModel<EventDetailBean>(position)
                    val messageBean = model.msg as MessageBean
                    onEventSelect(
                        position,
                        isChecked,
                        modelCount,
                        messageBean.id,
                        model
                    )
                }
            }
        }
    }

    /**
     * Date-range selection is ignored on this screen.
     */
    override fun onDateSelected(
        start: Int,
        end: Int,
    ) {


    }

    override fun onHeaderIconClick() {
    }

    override fun refreshEvents(
        eventTypes: Array<String>?,
        startTime: Float?,
        endTime: Float?
    ) {
        // The event-type and time filters are ignored; the query always restarts at offset 0 for
        // this `devId`.
        TuyaEventViewModel.queryMessageListByMsgSrcId(viewModel, 0, devId)
    }

    override fun loadMoreEvents(
        eventTypes: Array<String>?,
        startTime: Float?,
        endTime: Float?
    ) {
        // The offset is the number of items already loaded; for example, with 20 rows shown the
        // next page starts at 20.
        TuyaEventViewModel.queryMessageListByMsgSrcId(viewModel, mBinding.rvEventDetail.bindingAdapter.modelCount, devId)
    }

    override fun openDevicePage(bundle: Bundle) {
        // Sets the destination path in the bundle before navigating to the p2p route, popping up
        // to that same route.
        bundle.putString(
            "key_destination_path",
            "fragment_tuya_play_back"
        )
        jumpPopUpToWithBundle(
            "fragment_tuya_p2p",
            "fragment_tuya_p2p",
            bundle
        )
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        super.initViewObservers(viewLifecycleOwner)

        viewLifecycleOwner.observeLiveData(viewModel.errorMessage) { message ->
            showToastMessage(message)
        }
        viewLifecycleOwner.observeLiveData(viewModel.msgSrcMessageData) { messageListBean ->
            val newData = messageListBean.datas.map { EventDetailBean(it, it.id) }
            refreshData(newData.toMutableList())
        }

        // 监听删除事件结果
        viewLifecycleOwner.observeLiveData(viewModel.deletedEventIds) { deletedIds ->
            showToastMessage(getString(R.string.run_action_succ))
            // Rows are removed only once the view model reports the deleted ids.
            itemRemove(deletedIds)
        }
    }


    override fun showCalendarDialog(calendarPickerParams: TuyaCalendarDialog.CalendarDialogParams?) {
        // The incoming params are ignored; the dialog always opens with `(false, false)`.
        super.showCalendarDialog(
            TuyaCalendarDialog.CalendarDialogParams(false, false)
        )
    }

    override fun updateSelectedEvents(events: List<EventDetailBean>): Boolean {
        // Gathers the message ids and starts the deletion. It returns true at once, before the
        // result arrives; the rows are removed later by the `deletedEventIds` observer.
        val msgIds = events.map { (it.msg as MessageBean).id }.toMutableList()
        viewModel.deleteAlarmDetailEvent(msgIds)
        return true
    }
}
