/*
 * Clears the time-range chip. The query range is reset first so that the copy into the current
 * playback params carries the reset range; then the events are refreshed and the chips rebuilt.
 */
package com.valvodex.devices.widget

import com.drake.brv.BindingAdapter

internal class FilterItemTimeClick(private val view: PlaybackEventView): (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        this@FilterItemTimeClick.view.viewModel.resetQueryRange()
        this@FilterItemTimeClick.view.viewModel.playbackParams.value?.qurryTimeRange = this@FilterItemTimeClick.view.viewModel.queryTimeRange
        PlaybackEventView.refreshData(view)
        this@FilterItemTimeClick.view.initTopFilterRv()
    }
}
