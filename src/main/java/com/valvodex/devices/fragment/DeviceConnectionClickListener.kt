/*
 * Handles a click for DeviceConnectionFragment and runs one of two fragment actions, picked by the
 * branch value fixed when the listener is built.
 */
package com.valvodex.devices.fragment

import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant

class DeviceConnectionClickListener(
    private val owner: DeviceConnectionFragment,
    private val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Branch 0 pops the back stack or finishes the screen; any other value opens the repeater
        // help document.
        when (branch) {
            0 -> with(owner) {
                popBackOrFinish()
            }

            else -> with(owner) {
                this.openDocument(H5UrlConstant.DocPathType.HELP_ABOUT_REPEATER);
            }
        }
    }
}
