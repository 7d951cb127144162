/*
 * Opens the event label filter sheet with one group of choices built from NewEventsLabelType. A
 * choice starts checked if its key is already in labelFilterMap. Confirming rewrites that map and
 * reloads the list.
 */
package com.valvodex.devices.widget

import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.valvodex.modular.http.bean.FilterEventUISecondBean
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.widget.FilterBottomSheetDialog
import com.drake.brv.utils.h
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackEventViewInitUI4(private val view: PlaybackEventView) : Function1<ImageView, Unit> {
    override fun invoke(clickedView: ImageView) {
        view.viewModel.viewModelScope.launch(Dispatchers.Main) {

            val filterItems = mutableListOf<FilterEventUIHeadBean>()

            val tmp = mutableListOf<FilterEventUISecondBean>()

            for (label in NewEventsLabelType.values()) {
                // DESCRIPTION14 is offered only while view.isDirty is true.
                if (label == NewEventsLabelType.DESCRIPTION14 && !view.isDirty) {
                    continue
                }
                if (label == NewEventsLabelType.DESCRIPTION15) {
                    // DESCRIPTION15 is offered only when the EVENT_PET check for this device model
                    // reports it available. A null deviceConfig passes a null model.
                    val limit= FunctionLimitManager.checkFeature(
                        FunctionLimitManager.Feature.EVENT_PET,
                        FunctionLimitManager.FeatureParams(
                            deviceModel = view.deviceConfig?.deviceModel
                        )
                    )
                    if (!limit.isAvailable) {
                        continue
                    }
                }

                val filterData = label.filterData
                // Checked state is matched by key, so a label stays checked across openings while
                // its key remains in the map.
                val selected = view.viewModel.labelFilterMap.containsKey(label.filterData.key)
                tmp.add(FilterEventUISecondBean(FilterTypeDataBean(filterData.type, filterData.nameDefault, filterData.nameResId, false, filterData.key), selected))
            }

            filterItems.add(FilterEventUIHeadBean(tmp))

            val filterDialog = FilterBottomSheetDialog(view.binding.ivFilter.context)
            Log.i("zzz", "bindData: $filterItems")
            filterDialog.selectedItems.clear()
            filterDialog.selectedItems.addAll(filterItems)
            filterDialog.binding.list.h(filterDialog.selectedItems)
            // Confirm replaces the filters rather than merging them. It clears the map, refills it
            // with each selected item keyed by data.key, and rebuilds the top row. It sets the map
            // on playbackParam only if that value is non-null, then refreshes the data.
            filterDialog.onConfirm = { selectedItems ->
                // Handle confirmation
                view.viewModel.labelFilterMap.clear()
                selectedItems.forEach {
                    it.secData.forEach {
                        if (it.isSelect) {
                            view.viewModel.labelFilterMap[it.data.key] = it.data
                        }
                    }
                }
                view.initTopFilterRv()
                view.viewModel.playbackParam.value
                    ?.labelFilterMap = view.viewModel.labelFilterMap
                view.refreshData()
            }
            filterDialog.show()
        }
    }
}
