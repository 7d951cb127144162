package com.valvodex.devices.fragment.tuya

// Sends the inverted switch state to data point "241" and shows the error message on failure
suspend fun toggleWifiBoost(
    fragment: TuyaGeneralSettingFragment,
    checked: Boolean,
) {
    val dataResult = fragment.deviceSettingViewModel.sendDp("241", !checked)
    // A null result also counts as failure; the toast text is then null.
    if (dataResult?.success != true) {
        val toastString = dataResult?.message
        fragment.showToastMessage(toastString)
    }
}
