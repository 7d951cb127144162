/*
 * When run, shows the common bind-failure toast for AddDeviceFragment. Action 0 only shows the
 * toast. Any other action also calls hideLoadingDialog after the toast.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.valvodex.modular.base.BaseFragment

class AddDeviceToastRunnable(private val fragment: AddDeviceFragment, private val action: Int): Runnable {

    override fun run() {
        when (action) {
            0 -> {
                fragment.apply {
                    // The text is resolved through the fragment's getString, so it follows the
                    // fragment's current resources.
                    BaseFragment.showToastMessage(getString(R.string.bind_device_failed_common))
                }
            }
            else -> {
                fragment.apply {
                    BaseFragment.showToastMessage(getString(R.string.bind_device_failed_common))
                    hideLoadingDialog()
                }
            }
        }
    }
}
