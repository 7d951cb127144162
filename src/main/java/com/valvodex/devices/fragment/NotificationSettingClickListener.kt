/*
 * Handles the notification settings back button and the two option rows. Selecting a row checks
 * its box, flips its flag and compares the choice with the device's saved notificationMode. This
 * keeps hasChanges and the icon's enabled state in line with whether the choice differs from what
 * is saved. Back then asks to save only when hasChanges is set.
 */
package com.valvodex.devices.fragment

import android.view.View
import com.valvodex.modular.widget.CommonDialog
import com.calverex.smart.bizbundle.initializer.R

class NotificationSettingClickListener(
    private val fragment: NotificationSettingFragment,
    private val action: Int
) : View.OnClickListener {



    override fun onClick(v: View) {
        when(action) {
            0 -> {
                fragment.apply host@{
                    // Confirm saves through NotificationSettingDialogListener action 0, and cancel
                    // discards the changes and leaves through action 1.
                    if (hasChanges) {
                        CommonDialog.Builder(
                            requireContext(),
                            lifecycle
                        ).apply {
                            buttonStyle = CommonDialog.ButtonStyle.YELLOW
                            setTitle(getString(2131952800))
                            setNegativeButton(
                                getString(R.string.confirm),
                                NotificationSettingDialogListener(this@host, 0)
                            )
                            setPositiveButton(
                                getString(com.calverex.sdk.log.R.string.cancel),
                                NotificationSettingDialogListener(this@host, 1)
                            )
                            widthRatio=0.8f
                            }.create().show()
                    } else {
                        popBackOrFinish()
                    }
                }
            }
            1 -> {
                fragment.apply {
                    // A row that is already checked ignores the tap, so tapping a choice again
                    // cannot clear it.
                    if (!binding.optionOne.checkBox.isChecked) {
                        binding.optionOne.checkBox.isChecked = !isOptionOneChecked
                        isOptionOneChecked = !isOptionOneChecked
                        val flag = viewModel.deviceInfoLiveData.value.notificationMode
                        // Option one stands for mode 1. With a saved mode of 1 the choice matches,
                        // so both the icon's enabled state and hasChanges become false, and with 0
                        // or null both become true.
                        binding.iconView.isEnabled = !(flag != null && flag == 1)
                        hasChanges = !(flag != null && flag == 1)
                    }

                }

            }
            else -> {
                fragment.apply {
                    if (!binding.optionTwo.checkBox.isChecked) {
                        binding.optionTwo.checkBox.isChecked = !isOptionTwoChecked
                        isOptionTwoChecked = !isOptionTwoChecked
                        val flag = viewModel.deviceInfoLiveData.value.notificationMode
                        // Option two mirrors this against mode 0.
                        binding.iconView.isEnabled = !(flag != null && flag == 0)
                        hasChanges = !(flag != null && flag == 0)
                    }
                }
            }
        }
    }
}
