/*
 * Sets the status text to the warning color for true and to the normal status color for false.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R

class TextColorActionA(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        LiveFragment.getBinding(fragment).statusText.setTextColor(fragment.resources.getColor(if(it) R.color.text_warning else R.color.live_status_normal))
    }

}
