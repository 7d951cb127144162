/*
 * Handles a tap on a setting row by reading its CameraSettingItem, choosing a branch by type, then
 * by id matched against the fragment's stateHolder items. Toggles invert the current state and
 * send it through the view model, either as a data point keyed by a number string or as the
 * offline reminder request, and failures show a toast. Other ids open the
 * fragment_tuya_sdcard_storage route or the intercom mode bottom sheet.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter
import kotlinx.coroutines.launch

class RvClickHandler(
    private val fragment: TuyaGeneralSettingFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val itemData: CameraSettingItem = holder.getModel()
        when (itemData.type) {
            // Type 1 and every type outside 0..4, such as 7 or -1, land here; 0, 2, 3 and 4 go to
            // the later branch, so each type reaches exactly one.
            1, !in 0..4 -> {
                when (itemData.id) {
                    fragment.stateHolder.statusLed.id -> {
                        // The binding is created and cached on the holder but not used here
                        val binding =
                            holder.d as ItemTuyaSettingBinding? ?: ItemTuyaSettingBinding.bind(holder.itemView).also {
                                holder.d = it
                            }

                        // checked is set only after the callback reports success, so the row keeps
                        // its old state while the publish is pending or if it fails.
                        val enableSound = !itemData.checked.get()
                        fragment.deviceSettingViewModel.publishDp("101", enableSound) {
                            if (it?.success == true) {
                                itemData.checked.set(enableSound)
                            } else {
                                // A null response also lands here, and the template prints it as
                                // "null null".
                                fragment.showToastMessage("${it?.code} ${it?.message}")
                            }
                        }
                    }
                    fragment.stateHolder.wifiBoost.id -> {
                        val enableAI = !itemData.checked.get()
                        // sendDp suspends inside the lambda passed as testFun; only a null or
                        // unsuccessful response is acted on, by a toast of its message.
                        fragment.launchWithLoading(testFun = suspend {
                            val resp = fragment.deviceSettingViewModel.sendDp(
                                "241", enableAI
                            )
                            if (resp?.success != true) {
                                fragment.showToastMessage(resp?.message)
                            }

                        })
                    }
                }
            }
            0, 2, 3, 4 -> {
                when (itemData.id) {
                    fragment.stateHolder.storage.id -> {
                        fragment.jumpWithBundle(
                            "fragment_tuya_sdcard_storage",
                            Bundle().apply {
                                // The device id goes under intent_devId and is null when
                                // getDeviceBean2 returns null.
                                putString(
                                    "intent_devId",
                                    fragment.deviceSettingViewModel.getDeviceBean2()?.devId
                                )
                            }
                        )
                    }
                    fragment.stateHolder.motionTrackingItem.id -> {
                        // This toggle reads the view model's dp161 value instead of the row; a
                        // missing value counts as false, so the sent value is then true.
                        val enableAudio =
                            !(fragment.deviceSettingViewModel.dp161.value ?: false)
                        fragment.deviceSettingViewModel.publishDp("161", enableAudio) {
                            if (it?.success != true) {
                                fragment.showToastMessage(it?.message)
                                // Sets the item to the opposite of the sent value, which is the
                                // dp161 value read at the click.
                                fragment.stateHolder.motionTrackingItem.checked.set(!enableAudio)
                            }
                        }
                    }
                    fragment.stateHolder.intercomMode.id -> {
                        fragment.intercomModeBottomSheet.show()
                    }
                    fragment.stateHolder.offlineReminder.id -> {
                        // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                        // destroyed.
                        fragment.lifecycleScope.launch {
                            fragment.showLoadingDialogDelayed()
                            val enableIntercom = !itemData.checked.get()
                            // A missing devId skips the request and yields null, which is then
                            // reported as no available network.
                            val resp = fragment.deviceSettingViewModel.let { viewModel ->
                                val devId = viewModel.devId
                                if (devId != null) viewModel.mTuyaDeviceControlRequest.setOfflineReminderStatus(
                                    devId, enableIntercom
                                ) else null
                            }
                            fragment.hideLoadingDialog()
                            if (resp == null) {
                                fragment.showToastMessage(fragment.getString(R.string.network_no_available))
                                return@launch
                            } else if (resp.success) {
                                // On success the row takes the value carried in the response
                                // rather than enableIntercom; null data leaves it unchanged.
                                resp.data?.let {
                                    itemData.checked.set(it)
                                }
                            } else {
                                fragment.showToastMessage(resp.message)
                            }
                        }
                    }
                }
            }
        }
    }
}
