/*
 * Lists four event label filters. Each one wraps a FilterTypeDataBean with type 0, its own key, a
 * fallback name and a string resource for display.
 */
package com.valvodex.modular.user

import com.valvodex.modular.R

/**
 * Each constant holds one bean instance, so its selected flag is shared by every user of that
 * constant.
 */
enum class NewEventsLabelType(val filterData: FilterTypeDataBean) {
    /**
     * The number in each constant's name matches its key string, here "2".
     */
    DESCRIPTION2(
        FilterTypeDataBean(
            type = 0,
            nameDefault = "MOTION",
            nameResId = R.string.type_motion,
            isForceSelect = false,
            key = "2"
        )
    ),
    DESCRIPTION4(
        FilterTypeDataBean(
            type = 0,
            nameDefault = "HUMAN",
            nameResId = R.string.Image_Criteria_2,
            isForceSelect = false,
            key = "4"
        )
    ),
    DESCRIPTION14(
        FilterTypeDataBean(
            type = 0,
            nameDefault = "VEHICLE",
            nameResId = R.string.vehicle_alarms,
            isForceSelect = false,
            key = "14"
        )
    ),
    DESCRIPTION15(
        FilterTypeDataBean(
            type = 0,
            nameDefault = "Pet",
            nameResId = R.string.Pet_Alarms,
            isForceSelect = false,
            key = "15"
        )
    ),
}
