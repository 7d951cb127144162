/*
 * Shows one security mode's settings and lets the user toggle its option bits. initData loads the
 * device from the "intent_devId" argument and shows its icon and name. For the S1 Lite product it
 * disables option two and shows the spotlight-flashing checkbox. When the view model's mode list
 * arrives, the observer picks the item whose mode matches the "data" argument, fills in the title,
 * icon and description for modes 0 to 2, and syncs the checkboxes. Each checkbox click flips one
 * bit of that item's status through toggleOption and then redraws the boxes.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentTuyaSecurityModeSettingsBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.viewmodel.TuyaSecurityViewModel
import com.bumptech.glide.Glide

@Route
class TuyaSecurityModeSettingsFragment() :
    BaseFragment<FragmentTuyaSecurityModeSettingsBinding>() {

    /**
     * JvmName renames the generated getter so it does not clash with the explicit getViewModel()
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<TuyaSecurityViewModel>()

    /**
     * Exposes the private view model to top-level helpers such as toggleOption and
     * checkModeSettings.
     */
    fun getViewModel() = viewModel

    /**
     * Set by the mode list observer; while it is null, checkbox clicks do nothing.
     */
    private var selectedItem: TuyaSecurityModeItem? = null

    /**
     * Set in initData; it is false for S1 Lite, so option two stays disabled when modes 1 and 2
     * are rendered.
     */
    private var optionTwoEnabled: Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaSecurityModeSettingsBinding =
        FragmentTuyaSecurityModeSettingsBinding.inflate(inflater, container, false)

    override fun initListener() {
        binding.toolbar.setLeftClickListener(TuyaModeSettingsClickListener(this, 0))

        // Each option checkbox flips its own bit (1, 2, 4 or 8) on the selected item, then rereads
        // the status to redraw every box.
        binding.cbOption1.clickWithTimer {
            selectedItem?.let { item ->
                toggleOption(this, item, "1")
                updateCheckBoxes(item)
            }
        }

        binding.cbOption2.clickWithTimer {
            selectedItem?.let { item ->
                toggleOption(this, item, "2")
                updateCheckBoxes(item)
            }
        }

        binding.cbOption4.clickWithTimer {
            selectedItem?.let { item ->
                toggleOption(this, item, "4")
                updateCheckBoxes(item)
            }
        }

        binding.cbSpotlightFlashing.clickWithTimer {
            selectedItem?.let { item ->
                toggleOption(this, item, "8")
                updateCheckBoxes(item)
            }
        }

        binding.toolbar.setRightIconClickListener(TuyaModeSettingsClickListener(this, 1))
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Runs on each list emission and matches the selected item again, so its status follows
        // the latest data.
        owner.observeLiveData(viewModel.modeList.liveData) {
            arguments?.apply {
                // Without a "data" item there is no mode to edit, so the screen closes and
                // rendering stops.
                val arguData = getParcelable<TuyaSecurityModeItem>("data") ?: run {
                    popBackOrFinish()
                    return@apply
                }
                // Matches by mode only; if no item has that mode, selectedItem becomes null and
                // nothing is rendered.
                selectedItem = it.firstOrNull { arguData.mode == it.mode }
                selectedItem?.apply {
                    // Modes other than 0, 1 and 2 skip the view setup but still sync the
                    // checkboxes below.
                    when (mode) {
                        0 -> {
                            binding.tvModeTitle.text = getString(R.string.security_mode_name_applyamode)
                            binding.ivIcon.setImageResource(R.drawable.app_default_device)
                            binding.tvModeDesc.text =
                                getString(R.string.security_mode_description_applyamode)
                            binding.cbOption1.isEnabled = false
                            binding.cbOption2.isEnabled = false
                            binding.cbOption4.isEnabled = false
                        }

                        1 -> {
                            binding.tvModeTitle.text = getString(R.string.security_home_text_armmode)
                            binding.ivIcon.setImageResource(R.drawable.app_default_device)
                            binding.tvModeDesc.text =
                                getString(R.string.security_mode_description_armmode)
                            binding.cbOption1.isEnabled = true
                            binding.cbOption2.isEnabled = optionTwoEnabled
                            binding.cbOption4.isEnabled = true
                        }

                        2 -> {
                            binding.tvModeTitle.text = getString(R.string.mode_settings_home)
                            binding.ivIcon.setImageResource(R.drawable.app_mode_home)
                            binding.tvModeDesc.text =
                                getString(R.string.mode_settings_home_des)
                            binding.cbOption1.isEnabled = true
                            binding.cbOption2.isEnabled = optionTwoEnabled
                            binding.cbOption4.isEnabled = true
                        }
                    }
                    updateCheckBoxes(this)
                }
            }
        }
    }

    @RequiresApi
    override fun onViewReady() {

    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

    override fun initData(bundle: Bundle?) {
        applyStatusBarStyle(
            color = R.color.transparent
        )
        // The device is looked up before deviceBean is read; if deviceBean is null, the header and
        // the S1 Lite changes are skipped.
        viewModel.initDevice(arguments?.getString("intent_devId"))
        viewModel.deviceBean?.apply {
            Glide.with(requireContext()).load(iconUrl).into(binding.ivDevice)
            binding.tvName.setText(name)
            // S1 Lite disables option two and shows the spotlight-flashing row (bit 8); other
            // products hide that row.
            if (productId == TuyaDeviceProduct.S1_LITE.pid) {
                binding.cbOption2.isEnabled = false
                binding.tvSpotlightFlashing.visibility = View.VISIBLE
                binding.cbSpotlightFlashing.visibility = View.VISIBLE
                optionTwoEnabled = false
            } else {
                binding.cbOption2.isEnabled = true
                binding.tvSpotlightFlashing.visibility = View.GONE
                binding.cbSpotlightFlashing.visibility = View.GONE
                optionTwoEnabled = true
            }
        }
    }

    fun updateCheckBoxes(item: TuyaSecurityModeItem) {
        // Flags are looked up by the keys "1", "2", "4" and "8"; an absent or false entry leaves
        // its box unchecked.
        val bitValues = viewModel.bitFlagsMap(item.status)
        binding.cbOption1.isChecked = bitValues["1"] == true
        binding.cbOption2.isChecked = bitValues["2"] == true
        binding.cbOption4.isChecked = bitValues["4"] == true
        binding.cbSpotlightFlashing.isChecked = bitValues["8"] == true
    }
}

/**
 * Flips only the bit named by option and writes the rebuilt value back to item.status. For
 * example, if the flags read 1 and 4 (value 5), option "2" writes 7.
 */
fun toggleOption(
    fragment: TuyaSecurityModeSettingsFragment,
    item: TuyaSecurityModeItem,
    option: String
) {
    // Only these four flags are read, and only they are rebuilt below, so the stored status always
    // ends up between 0 and 15.
    val bitValues = fragment.getViewModel().bitFlagsMap(item.status)

    // Toggle the selected bit
    val bit1 = bitValues["1"] == true
    val bit2 = bitValues["2"] == true
    val bit4 = bitValues["4"] == true
    val bit8 = bitValues["8"] == true
    // Only the flag named by option is negated; an unknown option leaves all four flags as they
    // were.
    val updatedBit1 = if (option == "1") !bit1 else bit1
    val updatedBit2 = if (option == "2") !bit2 else bit2
    val updatedBit4 = if (option == "4") !bit4 else bit4
    val updatedBit8 = if (option == "8") !bit8 else bit8

    // Convert back to integer
    val updatedBitValues = (if (updatedBit1) 1 else 0) or
            (if (updatedBit2) 2 else 0) or
            (if (updatedBit4) 4 else 0) or
            (if (updatedBit8) 8 else 0)

    // Update the status of the item
    item.status = updatedBitValues
}
