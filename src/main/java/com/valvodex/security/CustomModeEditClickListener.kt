/*
 * Handles the leave and save clicks of the custom mode edit screen, chosen by the action code.
 * Action 0 checks for unsaved edits and either leaves or asks whether to save; any other action
 * saves through applySettings.
 */
package com.valvodex.security

import android.view.View
import com.valvodex.modular.widget.CommonDialog

class CustomModeEditClickListener(val fragment: SecurityCustomModeEditFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val data = fragment.viewModel.currentMode().value
                val binding = fragment.binding
                // Unsaved means the name or remarks text differs, or the status differs from the
                // first scene mode's status; a null or empty sceneModes list compares against
                // null.
                val changed = !(data.name == binding.etModeName.text.toString() && data.remarks == binding.etModeRemarks.text.toString())
                        || data.status != fragment.sceneModes?.firstOrNull()?.status
                if (changed) {
                    fragment.requireContext().run {
                        val builder = CommonDialog.Builder(this, fragment.lifecycle)
                        builder.setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                        builder.setTitle(fragment.getString(R.string.security_save_changes_msg))
                        // Confirm sits in the negative slot and saves via action 0, while cancel
                        // sits in the positive slot and leaves via action 1.
                        builder.setNegativeButton(
                            fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                            CustomModeEditDialogListener(fragment, 0)
                        )
                        builder.setPositiveButton(
                            fragment.getString(com.calverex.sdk.log.R.string.cancel),
                            CustomModeEditDialogListener(fragment, 1)
                        )
                        builder.widthRatio = 0.8f
                        builder.create().show()
                    }
                } else {
                    fragment.popBackOrFinish()
                }
            }
            else -> {
                fragment.applySettings()
            }
        }
    }
}
