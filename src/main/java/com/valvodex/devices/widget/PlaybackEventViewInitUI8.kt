/*
 * Fetches the event time axis for the current day. On code 0 it opens a period picker seeded with
 * the returned history and the current selected period. A confirmed range is stored in the view
 * model and playback parameters, then events and the filter row reload. A loading dialog covers
 * the request.
 */
package com.valvodex.devices.widget

import android.util.Log
import android.widget.ImageView
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.http.bean.EventTimeAxisBean
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import com.valvodex.modular.widget.PlaybackSelectPeriodDialog
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.GetEventTimeAxisParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class PlaybackEventViewInitUI8(private val view: PlaybackEventView) : Function1<ImageView, Unit> {
    override fun invoke(clickedView: ImageView) {
        val params = GetEventTimeAxisParams()
        // The request spans the whole current day range. A null playbackParam value sends a null
        // serial.
        params.setSn(view.viewModel.playbackParam.value?.devSn)
        params.setStart_time(view.viewModel.currentDayRange.startTime)
        params.setEnd_time(view.viewModel.currentDayRange.endTime)
        view.fragment.showLoadingDialog()
        XMHttp.toGetEventTimeAxis(params, object : HttpCallBack<XMRspBase<Any>>() {
            override fun success(resp: XMRspBase<Any>?) {
                view.fragment.dismissLoading()
                // Any code other than 0, or a null response, only ends the loading state.
                if (resp?.code == 0) {
                    val payload = resp.getPayload(EventTimeAxisBean::class.java)
                    // The dialog gets a new TimeRange built from the selected period's fields, not
                    // the selectedPeriodRange object itself.
                    val selectRange = TimeRange(
                        view.viewModel.selectedPeriodRange.startTime,
                        view.viewModel.selectedPeriodRange.endTime
                    )
                    val dialog = PlaybackSelectPeriodDialog(
                        view.binding.ivCalendar.context,
                        payload?.history_list,
                        selectRange
                    )
                    dialog.confirmListener = object : PlaybackSelectPeriodDialog.OnClickConfirmListener{
                        override fun onConfirm(range: TimeRange<Long, Long>?) {
                            Log.i(tag, "onResult: ${range?.startTime} --- ${range?.endTime}")
                            // A null range is logged and ignored, so the previous selection and
                            // query range stay in place.
                            if (range != null) {
                                view.viewModel.selectedPeriodRange.startTime = range.startTime
                                view.viewModel.selectedPeriodRange.endTime = range.endTime
                                view.viewModel.playbackParam.value?.qurryTimeRange = (
                                    TimeRange(
                                        range.startTime,
                                        range.endTime
                                    )
                                )
                                view.refreshData()
                                view.initTopFilterRv()
                            }
                        }

                    }
                    dialog.showPopupWindow()
                }
            }

            override fun error(msg: String?) {
                // The server message is shown as a toast before the loading dialog closes.
                view.fragment.showToastMessage(msg)
                view.fragment.dismissLoading()
            }
        })
    }
}
