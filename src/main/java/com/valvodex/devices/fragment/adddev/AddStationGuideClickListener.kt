/*
 * Handles the two buttons of AddStationGuideFragment. Action 0 steps back one page in the guide's
 * ViewFlipper, or calls popBackOrFinish when it is already on the first page. Any other action
 * navigates to the route named fragment_home.
 */
package com.valvodex.devices.fragment.adddev

import android.util.Log
import android.view.View
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.AppLog

class AddStationGuideClickListener(private val fragment: AddStationGuideFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    AppLog.log(Log.DEBUG, "ContentValues", "displayedChild: ${mBinding.viewFlipper.displayedChild}")
                    // displayedChild is zero-based: on page 2, showPrevious moves to page 1. Only
                    // page 0 leaves the guide.
                    if (mBinding.viewFlipper.displayedChild == 0) {
                        popBackOrFinish()
                    } else {
                        mBinding.viewFlipper.showPrevious()
                    }
                }
            }
            else -> {
                fragment.apply {
                    canNavigate("fragment_home")
                }
            }
        }
    }
}
