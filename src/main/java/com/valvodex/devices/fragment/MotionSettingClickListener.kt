package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.calverex.sdk.log.R

/**
 * Click handler chosen by kind: 0 refreshes devices and leaves, 1 opens the area screen, and other
 * values toggle detection.
 */
class MotionSettingClickListener(
    val fragment: MotionSettingFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The refresh is emitted before leaving, so observers of the shared view model
                // reload device data.
                fragment.sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
                fragment.popBackOrFinish()
            }

            1 -> {
                fragment.jumpWithBundle(
                    "fragment_set_area_during_live",
                    Bundle().apply {
                        putInt("from", 0)
                    }
                )
            }

            else -> {
                // When detection is on, turning it off goes through a dialog. The negative button
                // runs FragmentDialogClickListener kind 4 to confirm, and the positive button
                // cancels.
                if (fragment.viewModel.detectionStateLiveData.value) {
                    CommonDialog.Builder(
                        fragment.requireContext(),
                        fragment.lifecycle
                    )
                        .setTitle(fragment.getString(R.string.turn_off_motion_detection))
                        .setMessage(fragment.getString(R.string.turn_off_motion_detection_desc))
                        .setPositiveButton(
                            fragment.getString(R.string.cancel),
                            DismissDialogListener(19)
                        )
                        .setNegativeButton(
                            fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                            FragmentDialogClickListener(fragment, 4)
                        )
                        .setWidthRatio(0.8f)
                        .create()
                        .show()
                } else {
                    // When detection is off it is switched on directly, keeping the device's
                    // current PIR sensitivity (58 when it reports none).
                    fragment.showLoadingDialog()
                    // The detection flag is negated to flip its state.
                    fragment.viewModel.updatePirSettings(
                        (fragment.viewModel.deviceInfoLiveData.value as XmDeviceInfo).pir?.pir_sen?.toInt()
                            ?: 58,
                        !fragment.viewModel.detectionStateLiveData.value
                    )
                }
            }
        }
    }
}
