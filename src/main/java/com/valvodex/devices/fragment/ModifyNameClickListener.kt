/*
 * Handles clicks on the rename screen, chosen by kind. Kind 0 navigates back according to the
 * screen the user came from, and 1 checks the entered name before renaming. Any other kind renames
 * at once and disables the confirm button.
 */
package com.valvodex.devices.fragment

import android.view.View
import com.valvodex.devices.databinding.FragmentModifyNameBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.viewmodel.SharedViewModel

class ModifyNameClickListener(
    val fragment: ModifyNameFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Coming from device settings, the screen pops back. Coming from the add-device
                // flows, it asks for a device refresh and goes home. Any other origin, or a null
                // one, does nothing.
                when (fragment.viewModel.fromLiveData.value) {
                    "fragment_device_setting" -> fragment.popBackOrFinish()

                    "fragment_add_device",
                    "fragment_add_tuya_camera",
                    "fragment_add_station" -> {
                        fragment.sharedViewModel.emitRefresh(
                            SharedViewModel.RefreshType.REFRESH_DEV
                        )
                        fragment.canNavigate(
                            "fragment_home"
                        )
                    }


                    else -> {}
                }
            }

            1 -> {
                // Trimming makes a whitespace-only name such as "  " count as empty and show the
                // toast, though a valid name is sent untrimmed.
                if ((fragment.binding as FragmentModifyNameBinding).edContent.text?.trim().isNullOrEmpty()) {
                    BaseFragment.showToastMessage("please input name")
                } else {
                    fragment.viewModel.renameDevice2((fragment.binding as FragmentModifyNameBinding).edContent.text.toString())
                }
            }

            else -> {
                fragment.viewModel.renameDevice2((fragment.binding as FragmentModifyNameBinding).edContent.text.toString())
                (fragment.binding as FragmentModifyNameBinding).confirmButton.isEnabled = false
            }
        }
    }
}
