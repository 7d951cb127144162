/*
 * Handles the leave and save clicks of the security mode settings screen. When hasStatusChanged
 * reports nothing new, action 0 leaves at once. Otherwise it shows a save-changes dialog that
 * SecurityModeSettingsDialogListener answers. Any other action saves through applySettings.
 */
package com.valvodex.security

import android.view.View
import com.valvodex.modular.widget.CommonDialog

class SecurityModeSettingsClickListener(val fragment: SecurityModeSettingsFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (!fragment.hasStatusChanged()) {
                    fragment.popBackOrFinish()
                } else {
                    fragment.requireContext().let {
                        val builder = CommonDialog.Builder(it, fragment.lifecycle)
                        builder.setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                        builder.setTitle(fragment.getString(R.string.security_save_changes_msg))
                        // Confirm is placed in the negative slot and saves via action 0, and
                        // cancel in the positive slot leaves via action 1.
                        builder.setNegativeButton(
                            fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                            SecurityModeSettingsDialogListener(fragment, 0)
                        )
                        builder.setPositiveButton(
                            fragment.getString(com.calverex.sdk.log.R.string.cancel),
                            SecurityModeSettingsDialogListener(fragment, 1)
                        )
                        builder.widthRatio = 0.8f
                        // create() is the value of the first let, so the second let receives the
                        // built dialog and shows it.
                        builder.create()
                    }.let {
                        it.show()
                    }
                }
            }
            else -> {
                fragment.applySettings()
            }
        }
    }
}
