/*
 * Handles a click on a row's switch, acting only for the privacy mode item. The new state is the
 * inverse of item.checked and is sent as dp 105 inside a loading wrapper with a 200 ms delay. A
 * failed or null result toasts its message. Turning privacy on asks for confirmation first;
 * turning it off sends at once.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.BindingHolderUtil
import com.valvodex.modular.widget.CommonDialog
import com.drake.brv.BindingAdapter

class ItemSwitchClickHandler(private val fragment: TuyaDeviceSettingFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, intValue: Int) {
        val item = BindingHolderUtil.getViewHolderData(intValue, holder, "\$this\$onClick") as CameraSettingItem
        val targetId = item.id
        val privacyId = CameraSettingItemCreator.PRIVACY_MODE.id
        if (targetId == privacyId) {
            val isOpen = !item.checked.get()
            // Wrapped in a lambda so that the dialog's confirm action and the direct path run the
            // same send.
            val func = {
                fragment.launchWithLoading(delayMil = 200L) {
                    val result = fragment.viewModel.sendDp("105", isOpen)
                    if (result?.success != true) {
                        fragment.showToastMessage(result?.message)
                    }
                }
            }
            if (isOpen) {
                // Ask for confirmation before the camera is turned off
                val builder = CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                builder.setTitle(fragment.getString(R.string.privacy_mode_on_confirm_title))
                builder.setMessage(fragment.getString(R.string.privacy_mode_on_confirm_message))
                // The confirm label sits on the negative button and runs the send, while the
                // cancel-labelled button only dismisses the dialog.
                builder.setNegativeButton(fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)) { _, _ -> func() }
                builder.setPositiveButton(fragment.getString(com.calverex.sdk.log.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            } else {
                func()
            }
        }
    }
}
