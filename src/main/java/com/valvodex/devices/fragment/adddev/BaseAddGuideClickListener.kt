/*
 * Forwards taps on the guide's navigation buttons to BaseAddGuideFragment. Action 0 calls
 * showPreviousPage, and any other action calls onGuideFinished with true.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View

class BaseAddGuideClickListener(private val fragment: BaseAddGuideFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    showPreviousPage()
                }
            }
            else -> {
                fragment.apply {
                    onGuideFinished(true)
                }
            }
        }
    }
}
