/*
 * Handles two buttons of SelectAddDeviceFragment. Action 0 calls popBackOrFinish. Any other action
 * calls requestCategoriesParam on the view model's accountRequest.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View

class SelectAddDeviceClickListener(private val fragment: SelectAddDeviceFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    popBackOrFinish()
                }
            }
            else -> {
                fragment.apply {
                    viewModel.accountRequest.requestCategoriesParam()
                }
            }
        }
    }
}
