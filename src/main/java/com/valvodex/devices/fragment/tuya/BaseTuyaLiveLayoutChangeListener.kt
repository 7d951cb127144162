/*
 * Re-runs a live fragment's area setup each time the watched view's layout changes. The mode picks
 * the fragment type. Mode 0 reads the single motion area of a TuyaSetAreaDuringLiveFragment. Any
 * other mode reads from a TuyaSetMultiAreaDuringLiveFragment, choosing the multi motion areas or
 * the secondary areas by editType.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View

class BaseTuyaLiveLayoutChangeListener(
    val fragment: BaseTuyaLiveFragment<*>,
    val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The fragment passed in must be the type that mode selects, or the cast throws
        // ClassCastException when the layout changes.
        when (mode) {
            0 -> {
                with(fragment as TuyaSetAreaDuringLiveFragment) {
                    initAreaData(viewModel.motionAreaLiveData.value)
                }
            }

            else -> {
                with(fragment as TuyaSetMultiAreaDuringLiveFragment) {
                    if (editType == 0) {
                        initAreaData(viewModel.multiMotionAreasLiveData.value)
                    } else {
                        initAreaData(viewModel.secondaryAreasLiveData.value)
                    }
                }
            }
        }
    }
}
