/*
 * Action 0 calls popBackOrFinish on TuyaWifiSignalTestFragment. Any other action attaches the
 * fragment's created camera view to its view model, and does nothing when either lookup returns
 * null.
 */
package com.valvodex.devices.fragment.tuya

class TuyaWifiSignalClickListener(private val fragment: TuyaWifiSignalTestFragment, private val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                fragment.popBackOrFinish()
            }
            
            else -> {
                (fragment.getCameraView()?.createdView())?.let { view -> fragment.viewModel.attachCameraView(view) }
            }
        }
    }
}
