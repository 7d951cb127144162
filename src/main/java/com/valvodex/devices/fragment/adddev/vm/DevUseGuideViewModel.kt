/*
 * Holds a list of guide entries, each pairing a picture, content IDs, a title and an optional
 * content title.
 */
package com.valvodex.devices.fragment.adddev.vm

import androidx.lifecycle.ViewModel

class DevUseGuideViewModel : ViewModel() {

    data class GuideViewsParams(
        val pic: Int,
        val contentIds: List<Int>,
        val titId: Int,
        val contentTit: Int? = null
    )

    val guideList = ArrayList<GuideViewsParams>()

}
