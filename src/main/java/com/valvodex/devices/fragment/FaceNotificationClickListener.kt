/*
 * Click listener for the face notification screen: type 0 leaves the screen, and any other type
 * sets the view model's state to 0 and then asks it to load the setting again.
 */
package com.valvodex.devices.fragment

import android.view.View

class FaceNotificationClickListener(
    private val fragment: FaceNotificationSettingFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.popBackOrFinish()
            }
            else -> {
                val viewModel = fragment.faceViewModel
                viewModel.stateLiveData.value = 0
                viewModel.getSetting()
            }
        }
    }
}
