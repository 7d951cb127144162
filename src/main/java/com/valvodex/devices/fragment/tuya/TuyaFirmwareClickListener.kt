/*
 * Click handler for TuyaFirmwareUpgradeFragment: action 0 calls onBackPressed, and any other
 * action calls the view model's requestFirmwareInfo.
 */
package com.valvodex.devices.fragment.tuya

class TuyaFirmwareClickListener(private val fragment: TuyaFirmwareUpgradeFragment, private val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                fragment.onBackPressed()
            }
            
            else -> {
                fragment.viewModel.requestFirmwareInfo()
            }
        }
    }
}
