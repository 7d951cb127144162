/*
 * Builds the filter sheet's sections from the fragment's state. The first section has one item per
 * NewEventsLabelType value, checked when its key is already in labelFilterMap. The second has one
 * item per online device or station child. Whether any entry from getFilterTypeData has type 1
 * switches that section between listing every online device and listing only the ones already
 * selected. ConfirmClickHandler later rebuilds the same labelFilterMap from what the user checks
 * here.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.valvodex.modular.http.bean.FilterEventUISecondBean
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.user.NewEventsLabelType

/**
 * Populates the supplied [heads] list with the sections (event types, then stations/cameras
 * when there are any) that appear inside the bottom-sheet filter panel.
 */
internal fun fillFilterHeads(
    fragment: BaseEventFragment,
    heads: MutableList<FilterEventUIHeadBean>,
) {
    /* ---------- Section 1 : predefined label list ---------- */
    val labelSelectData = mutableListOf<FilterEventUISecondBean>()

    NewEventsLabelType.values().forEach {
        // DESCRIPTION14 is offered only when refreshEnabled is set, and DESCRIPTION15 only when
        // loadMoreEnabled is set.
        if (it == NewEventsLabelType.DESCRIPTION14 && !fragment.refreshEnabled) return@forEach
        if (it == NewEventsLabelType.DESCRIPTION15 && !fragment.loadMoreEnabled) return@forEach
        val filterData = it.filterData
        labelSelectData += FilterEventUISecondBean(
            data     = FilterTypeDataBean(
                filterData.type,
                filterData.nameDefault,
                filterData.nameResId,
                filterData.key in fragment.mStateHolder.labelFilterMap.keys,
                filterData.key
            ),
            isSelect = fragment.mStateHolder.labelFilterMap.containsKey(filterData.key)
        )
        // Only labels that pass the two checks above are recorded in defaultLabels.
        fragment.mStateHolder.defaultLabels.add(filterData)
    }

    heads += FilterEventUIHeadBean(labelSelectData)

    /* ---------- Section 2 : stations / cameras ---------- */
    var deviceType = false
    // deviceType ends true if any entry has type 1; return@forEach only moves on to the next
    // entry.
    fragment.getFilterTypeData().forEach { result ->
        if (result.type == 1) {
            deviceType = true
            return@forEach
        }
    }

    val deviceSelectData = mutableListOf<FilterEventUISecondBean>()
    fragment.xmShareViewModel.getDevices().forEach { device ->
        if (device.online_status != 1) return@forEach
        if (device.isStation()) {
            device.child_list?.forEach { child ->
                if (child.child_name!=null && child.child_sn!=null){
                    // With deviceType set, only serials already in labelFilterMap are listed, each
                    // passed true and shown checked; otherwise every serial is listed, passed
                    // false, and checked by map membership. Example: the map holds serial A and
                    // devices A and B are online; with deviceType set only A appears, checked;
                    // with it unset A is checked and B unchecked.
                    if (deviceType) {
                        if (fragment.mStateHolder.labelFilterMap.keys.contains(child.child_sn)) {
                            deviceSelectData += FilterEventUISecondBean(
                                FilterTypeDataBean(
                                    1,
                                    child.child_name!!,
                                    child.child_sn!!,
                                    true
                                ),
                                fragment.mStateHolder.labelFilterMap.containsKey(child.child_sn)
                            )
                        }
                    } else {
                        deviceSelectData += FilterEventUISecondBean(
                            FilterTypeDataBean(1, child.child_name!!, child.child_sn!!, false),
                            fragment.mStateHolder.labelFilterMap.containsKey(child.child_sn)
                        )
                    }
                }
            }
        } else {
            if (device.device_name!=null && device.device_sn!=null){
                if (deviceType) {
                    if (fragment.mStateHolder.labelFilterMap.keys.contains(device.device_sn)) {
                        deviceSelectData += FilterEventUISecondBean(
                            FilterTypeDataBean(1, device.device_name!!, device.device_sn!!, true),
                            fragment.mStateHolder.labelFilterMap.containsKey(device.device_sn)
                        )
                    }
                } else {
                    deviceSelectData += FilterEventUISecondBean(
                        FilterTypeDataBean(1, device.device_name!!, device.device_sn!!, false),
                        fragment.mStateHolder.labelFilterMap.containsKey(device.device_sn)
                    )
                }
            }
        }
    }
    // The device section is added only when it has items, so heads gains one or two sections.
    if (deviceSelectData.isNotEmpty()) {
        heads += FilterEventUIHeadBean(deviceSelectData)
    }
}
