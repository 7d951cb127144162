/*
 * Reacts to checkbox changes on two screens: actions 0 and 1 keep the two notification options
 * exclusive, and any other action marks power settings as changed. The notification branches act
 * only when a box becomes checked, so clearing the other box from here cannot set off a second
 * swap.
 */
package com.valvodex.devices.fragment

import android.widget.CompoundButton
import com.valvodex.modular.base.BaseFragment

class FragmentCheckedChangeListener(private val fragment: BaseFragment<*>,private val action: Int) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(action) {
            0 -> {
                (fragment as NotificationSettingFragment).apply {
                    if (isChecked) {
                        binding.optionOne.checkBox.isChecked = false
                        isOptionOneChecked = false
                        isOptionTwoChecked = true

                    }

                }
            }
            1 -> {
                (fragment as NotificationSettingFragment).apply {
                    if (isChecked) {
                        binding.optionTwo.checkBox.isChecked = false
                        isOptionOneChecked = true
                        isOptionTwoChecked = false

                    }

                }
            }
            else -> {
                (fragment as PowerManagerFragment).apply {
                    // Power changes count only in power mode 2. There they enable the done button
                    // and, with applyImmediately, are sent at once. Both checking and unchecking
                    // reach this branch.
                    if (viewModel.powerMode().value == 2) {
                        setDoneEnabled(true)
                        if (applyImmediately) {
                            sendPowerSettings()
                        }
                    }
                }
            }
        }

    }

}
