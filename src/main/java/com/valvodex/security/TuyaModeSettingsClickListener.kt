/*
 * Handles the leave and apply clicks of the Tuya mode settings screen: action 0 leaves, and any
 * other action runs checkModeSettings inside launchWithLoading.
 */
package com.valvodex.security

import android.view.View

class TuyaModeSettingsClickListener(val fragment: TuyaSecurityModeSettingsFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.popBackOrFinish()
            }
            else -> {
                fragment.launchWithLoading {
                    fragment.checkModeSettings()
                }
            }
        }
    }
}
