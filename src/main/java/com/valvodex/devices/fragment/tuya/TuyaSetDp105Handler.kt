/*
 * Sets "105" to false through setDpValue and toasts result?.message unless the result reports
 * success, including when it is null.
 */
package com.valvodex.devices.fragment.tuya

internal class TuyaSetDp105Handler(
    private val fragment: TuyaPlaybackFragment,
) {
    suspend fun run() {
        val result = fragment.liveViewModel.setDpValue("105", false)
        if (result?.success != true) {
            fragment.showToastMessage(result?.message)
        }
    }
}
