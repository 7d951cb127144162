/*
 * Sets data point "105" to false and toasts the returned message unless success is true; a null
 * result toasts a null message.
 */
package com.valvodex.devices.fragment.tuya

internal class Dp105Setter(
    private val fragment: TuyaLiveFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        val dp105 = fragment.viewModel.setDpValue("105", false)
        if (dp105?.success != true)
            fragment.showToastMessage(dp105?.message)
    }
}
