/*
 * Shows an error screen for one recorded event. initData reads the shared history entry to fill
 * the time label and remember its serial, then takes the title from a main device or, failing
 * that, a child device in XmDevRepository. A matching main device is also made the shared current
 * device. Every update of the shared device list re-reads that main device's storage card_state
 * and switches between a generic event error and an SD-card error. The format button is shown only
 * for the SD-card error. The observer can only find a device once initData has stored deviceSn.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentEventExceptionBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.router.annotation.Route

@Route
class FragmentEventException :
    BaseFragment<ViewBinding>(isNeedTransformTop = false, bgColor = R.color.black, isLightMode = false) {

    /**
     * Holds the serial from the shared history entry. It stays null when there is no entry, so
     * both device lookups are skipped and the card state falls back to 0.
     */
    private var deviceSn : String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentEventExceptionBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.cast<FragmentEventExceptionBinding>().apply {
            ivBack.clickWithTimer {
                popBackOrFinish()
            }

            btnLive.clickWithTimer {
                jumpPopUpTo(path = "fragment_live", popUpToDestination = "fragment_event_exception")
            }

            tvBtnFormat.clickWithTimer {
                jump("fragment_camera_storage")
            }
        }
    }

    override fun onViewReady() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val history = sharedViewModel.historyLiveData.value
        if (history == null) {
            binding.cast<FragmentEventExceptionBinding>().apply {
                tvTime.visibility = View.GONE
            }
        } else {
            binding.cast<FragmentEventExceptionBinding>().apply {
                tvTime.visibility = View.VISIBLE
                // A missing timestamp is formatted as 0 instead of hiding the label.
                tvTime.text = formatFullDateTime(history.timestamp ?: 0)
            }

            deviceSn = history.sn
        }

        deviceSn?.run {
            // apply returns the found device, so the child lookup after the elvis runs only when
            // findXmDevice returns null. Only a main device is made current, with -1 as the second
            // argument.
            XmDevRepository.instance.findXmDevice(this)?.apply {
                binding.cast<FragmentEventExceptionBinding>().apply {
                    tvTitle.text = deviceInfo.device_name
                }
                xmShareViewModel.setXmCurrentDevice(deviceInfo, -1)
            } ?: XmDevRepository.instance.findChildDevice(this)?.apply {
                binding.cast<FragmentEventExceptionBinding>().apply {
                    tvTitle.text = deviceInfo.child_name
                }
            }
        }

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(xmShareViewModel.devicesLive) {
            // Only main devices are searched. A null serial, a child-only serial, or missing
            // storage data all yield 0.
            val cardState = deviceSn?.run { XmDevRepository.instance.findXmDevice(this)?.deviceInfo?.device_info?.storage?.card_state } ?: 0

            // Card states 0 and 1 show the generic event error and hide the format button. Any
            // other value, such as 2, shows the SD-card error and the format button.
            if (cardState == 0 || cardState == 1) {
                binding.cast<FragmentEventExceptionBinding>().apply {
                    tvErrorTitle.setText(R.string.event_exception_error_title_1)
                    tvErrorMessage.setText(R.string.event_exception_error_message_1)
                    tvBtnFormat.visibility = View.GONE
                }
            } else {
                binding.cast<FragmentEventExceptionBinding>().apply {
                    tvErrorTitle.setText(R.string.sdcard_error)
                    tvErrorMessage.setText(R.string.sdcard_abnormal_tip)
                    tvBtnFormat.visibility = View.VISIBLE
                }
            }
        }

    }

}
