/*
 * Routes a back-button tap to the fragment it was built for. The integer action picks which
 * concrete fragment type the stored BaseFragment is cast to, and whether popBackOrFinish or
 * onBackPressed is called on it. The action and the fragment must match: nothing is checked at
 * construction, and a mismatch throws ClassCastException when the button is clicked.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View
import com.valvodex.modular.base.BaseFragment

/**
 * 按钮点击事件
 */
class AddDevFragmentClickListener(private val fragment: BaseFragment<*>, private val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Actions 0 to 7 each name one fragment type. Any other value, negative ones included,
        // falls to the last branch, so action 8 acts on SelectDeviceBindStationFragment.
        when (action) {
            0 -> {
                (fragment as AddCamSelectNetModeFragment).apply {
                    popBackOrFinish()
                }
            }
            1 -> {
                (fragment as AddDevSuccessSetFragment).apply {
                    onBackPressed()
                }

            }
            2 -> {
                (fragment as AddDeviceFragment).apply {
                    onBackPressed()
                }
            }
            3 -> {
                (fragment as AddDeviceGuideFragment).apply {
                    popBackOrFinish()
                }
            }
            4 -> {
                (fragment as AddStationFragment).apply {
                    onBackPressed()
                }
            }
            5 -> {
                (fragment as AddTuyaCameraFragment).apply {
                    onBackPressed()
                }
            }
            6 -> {
                (fragment as AddTuyaCameraGuidFragment).apply {
                    popBackOrFinish()
                }
            }
            7 -> {
                (fragment as CameraStorageGuideFragment).apply {
                    popBackOrFinish()
                }
            }
            else -> {
                (fragment as SelectDeviceBindStationFragment).apply {
                    onBackPressed()
                }
            }
        }
    }

}
