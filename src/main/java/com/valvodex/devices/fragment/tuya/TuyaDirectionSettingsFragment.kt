/*
 * Shows two PTZ options for a device whose id arrives as the intent_devId argument. Calibration
 * first asks for confirmation in a CommonDialog and then hands off to TuyaSettingsDialogListener.
 * Cruise opens the cruise-settings screen with the device id. The view model is scoped to this
 * fragment and read lazily, and initData sets its device id from the arguments.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.databinding.FragmentTuyaDirectionSettingsBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route

@Route
class TuyaDirectionSettingsFragment : BaseFragment<ViewBinding>() {
    /**
     * Passing this fragment's own viewModelStore keeps the view model for this screen only, not
     * shared with the activity.
     */
    val viewModelLazy: Lazy<TuyaDeviceSettingViewModel> =
        createViewModelLazy(
            TuyaDeviceSettingViewModel::class,
            { this.viewModelStore }
        )

    val viewModel: TuyaDeviceSettingViewModel get() = viewModelLazy.value

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Both rows get their labels here, at inflation, with consecutive indices 0 and 1.
        return FragmentTuyaDirectionSettingsBinding.inflate(layoutInflater).apply {
            item1.settingItem =
                CameraSettingItem(
                    INDEX,
                    R.string.ptz_calibration,
                    0
                )
            item2.settingItem =
                CameraSettingItem(
                    INDEX + 1,
                    R.string.ptz_cruise,
                    0
                )
        }
    }

    override fun initView() {
        getBinding<FragmentTuyaDirectionSettingsBinding>().let {
            it.toolBar.setLeftClickListener(TuyaFragmentClickListener(this, 6))
            // The dialog is rebuilt on each accepted click and receives this fragment's lifecycle.
            it.item1.root.clickWithTrigger {
                val dialog = CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.ptz_calibration_confirm))
                    // The confirm-labelled button goes through TuyaSettingsDialogListener. The
                    // cancel-labelled one goes only through TuyaDismissListener.
                    setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm), TuyaSettingsDialogListener(this@TuyaDirectionSettingsFragment, 0))
                    setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), TuyaDismissListener(6))
                }.create()

                dialog.show()
            }
            it.item2.root.clickWithTrigger {
                val bundle = Bundle().apply {
                    // The id comes from the view model's device bean rather than the arguments, so
                    // a missing bean sends a null id.
                    putString("intent_devId", viewModel.getDeviceBean2()?.devId)
                }
                jumpWithBundle("fragment_tuya_cruise_settings", bundle)
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // Without this argument, setDeviceId is never called.
        arguments?.getString("intent_devId")?.let { viewModel.setDeviceId(it) }
        getBinding<FragmentTuyaDirectionSettingsBinding>().let {
            it.item1.root.setBackgroundResource(R.drawable.direction_item_bg)
            it.item2.root.setBackgroundResource(R.drawable.direction_item_bg)
        }
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }


    companion object {
        private const val INDEX = 0
    }
}
