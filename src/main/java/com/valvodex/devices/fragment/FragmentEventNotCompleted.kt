/*
 * Displays the title of the current device from the shared view model and offers two exits: the
 * icon goes back or finishes, and the button calls jumpPopUpTo. For a station, the title comes
 * from its selected child device instead of the station itself. The data loads in initData, and
 * the click handlers are set in initView.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.devices.databinding.FragmentEventNotCompletedBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.router.annotation.Route
import com.calverex.sdk.log.R

@Route
class FragmentEventNotCompleted :
    BaseFragment<FragmentEventNotCompletedBinding>(false, R.color.black) {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEventNotCompletedBinding =
        FragmentEventNotCompletedBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.icon.clickWithTimer {
            popBackOrFinish()
        }
        binding.button.clickWithTimer {
            // Passes the live route first and this screen's route second; both routes are fixed
            // string literals.
            jumpPopUpTo(
                "fragment_live",
                "fragment_event_not_complete"
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val device = xmShareViewModel.getCurrentDevice()
        if (device.isStation()) {
            // A station shows the name of its currently selected child device
            device.child_list?.firstOrNull { it.isSelect == true }?.let {
                binding.tvTitle.text = it.child_name
            }
        } else {
            binding.tvTitle.text = device.device_name
        }
    }

    override fun onViewReady() {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }
}
