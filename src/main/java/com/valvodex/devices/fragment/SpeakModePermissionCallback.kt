/*
 * Toggles speak mode after the permission result only when access was granted and the loading view
 * is not visible. A denial or a visible loader leaves it unchanged.
 */
package com.valvodex.devices.fragment

import android.view.View

internal class SpeakModePermissionCallback(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted && fragment.mBinding.loading.visibility != View.VISIBLE) {
            fragment.getLiveViewModel().setSpeakMode(
                !fragment.getLiveViewModel().speakModeFlow.value
            )
        }
    }
}
