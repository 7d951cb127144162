/*
 * Dispatches dialog confirmations to three fragments by action, casting fragment to match. Action
 * 0 publishes true to data point "132" for TuyaDirectionSettingsFragment. Action 1 runs
 * MotionSettingLoadBlock under launchWithLoading on TuyaMotionSettingFragment. Any other action
 * formats the SD card from TuyaSdcardStorageFragment.
 */
package com.valvodex.devices.fragment.tuya

class TuyaSettingsDialogListener(private val fragment: com.valvodex.modular.base.BaseFragment<*>, private val action: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val it = fragment as TuyaDirectionSettingsFragment
                it.viewModel.getDeviceBean2()
                val viewModel = it.viewModel
                // Actions 0 and 2 do not dismiss here; they hand the dialog to their result
                // handler instead, whereas action 1 dismisses right after launching.
                val resultListener = DialogResultHandler(dialog, it)
                viewModel.publishDp("132", true, resultListener)
            }
            
            1 -> {
                val mergedFun = fragment as com.valvodex.devices.fragment.tuya.TuyaMotionSettingFragment
                mergedFun.launchWithLoading(testFun = com.valvodex.devices.fragment.tuya.MotionSettingLoadBlock(mergedFun))
                dialog.dismiss()
            }
            
            else -> {
                val captured = fragment as TuyaSdcardStorageFragment
                // formatProgress is set to "0" before formatSDCard is called.
                captured.storageStateHolder.formatProgress.set("0")
                captured.settingViewModel.formatSDCard(FormatResultListener(dialog, captured))
            }
        }
    }
}
