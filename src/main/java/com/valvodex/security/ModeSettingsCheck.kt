/*
 * Saves the view model's mode list only when the device's data points contain key "233", then
 * closes the screen on success; otherwise, including when nothing was saved, it shows the result's
 * message as a toast.
 */
package com.valvodex.security

suspend fun TuyaSecurityModeSettingsFragment.checkModeSettings() {
    val viewModel = getViewModel()
    val modeData = viewModel.deviceBean?.dps?.get("233")?.let { viewModel.modeList.value }
    val result = modeData?.let { viewModel.saveModeConfig(it) }
    if (result?.success == true) {
        popBackOrFinish()
    }else {
        showToastMessage(result?.message)
    }
}
