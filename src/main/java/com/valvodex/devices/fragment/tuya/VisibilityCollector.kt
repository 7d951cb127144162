/*
 * For each visibility value, VISIBLE starts the preview only while the fragment is not hidden, and
 * popup visibility is updated for every value.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val fragment: TuyaLiveFragment) :
    FlowCollector<Number> {
    override suspend fun emit(vis: Number) {
        if (vis.toInt() == View.VISIBLE) {
            if (!fragment.isHidden) {
                fragment.viewModel.startPreview()
            }

        }
        fragment.updatePopupVisibility()
    }
}
