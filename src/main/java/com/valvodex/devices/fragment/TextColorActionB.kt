/*
 * Switches the status text color: text_warning when the value is true, live_status_normal when it
 * is false.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R

class TextColorActionB(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        LiveFragment.getBinding(fragment).statusText.setTextColor(fragment.resources.getColor(if(it) R.color.text_warning else R.color.live_status_normal))
    }
}
