/*
 * Lets the user choose between two recording modes for one device and shows which mode is active.
 * Each tap publishes data point "151" with "2" or "1" through the view model and shows a loading
 * dialog until the reply arrives. The view model's dp151 value, not the tap itself, sets the two
 * checkboxes. initData must pass the device id from the "intent_devId" argument before any publish
 * can target the right device.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentTuyaVideoRecordingSettingBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route

@Route
class TuyaVideoRecordingSettingFragment : BaseFragment<FragmentTuyaVideoRecordingSettingBinding>() {

    /**
     * Scoped to this fragment, so the device id and dp151 state last only as long as it does.
     */
    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaVideoRecordingSettingBinding {
        return FragmentTuyaVideoRecordingSettingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.toolbar.setLeftTvClickListener {
            TuyaFragmentExtra.onEscBack(this)
        }
        // "151" is the recording mode data point; "2" and "1" are the two modes
        binding.textView1.clickWithTimer {
            // A null result also counts as failure, because result?.success != true is true when
            // result is null, so the toast shows result?.message.
            showLoadingDialogDelayed()
            viewModel.publishDp("151",
                "2"){ result->
                hideLoadingDialog()
                if(result?.success!=true){
                    showToastMessage(result?.message)
                }
            }
        }
        binding.textView2.clickWithTimer {
            showLoadingDialogDelayed()
            viewModel.publishDp("151",
                "1"){ result->
                hideLoadingDialog()
                if(result?.success!=true){
                    showToastMessage(result?.message)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes null if the argument is missing.
        viewModel.setDeviceId(arguments?.getString("intent_devId"))
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(viewModel.dp151){value->
            if(value=="2"){
                binding.checkBoxFirst.isChecked = true
                binding.checkBoxSecond.isChecked = false
            }else if(value=="1"){
                binding.checkBoxFirst.isChecked = false
                binding.checkBoxSecond.isChecked = true
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun onViewReady() {
    }

    override fun onLoadingShowing() {

        // Both options are disabled while a publish is pending, so a second request cannot start
        // before the first reply.
        binding.textView1.isEnabled = false
        binding.textView2.isEnabled = false
    }

    override fun onLoadingDismissed() {

        binding.textView1.isEnabled = true
        binding.textView2.isEnabled = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object
}
