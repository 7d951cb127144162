/*
 * Lets the user edit a device's name and submits it through ModifyNameViewModel, reshaping the
 * screen to suit the flow that opened it. Fragment arguments supply an UpdateDeviceInfoParam and a
 * "from" origin string, which onViewReady stores in the view model. The observer on fromLiveData
 * sets up the toolbar, the confirm button and the preset-name area, then fills in the original
 * name. Rename results from xmRequest and tuyaRequest both go through handleSubmitResult, which
 * either refreshes and pops back or moves on to the success screen, carrying the same origin and
 * param.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentModifyNameBinding
import com.valvodex.devices.databinding.ItemPresetNameBinding
import com.valvodex.devices.viewmodel.ModifyNameViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.ModifyNameEvent
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.DevCountryCodeUtil
import com.valvodex.modular.utils.KeyBoardUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class ModifyNameFragment : BaseFragment<FragmentModifyNameBinding>(true) {

    val viewModel by viewModels<ModifyNameViewModel>()

    override fun onViewReady() {
        val data = this.arguments
        if (data != null) {
            // Only replace the stored parameter when one was actually passed in
            data.getParcelable<UpdateDeviceInfoParam>("update_device_param")?.let {
                viewModel.paramLiveData.value = it
            }
            // Bundle.getString with a default returns "fragment_device_setting" when "from" is
            // absent or null, so an unspecified caller gets the settings-style layout.
            viewModel.fromLiveData.value = data.getString("from", "fragment_device_setting")
        }
    }

    /**
     * The fromLiveData observer opens the soft keyboard on the name field, so it is hidden here to
     * keep it from staying up after the fragment goes.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyBoardUtils.hideKeyboard(requireActivity())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentModifyNameBinding {
        val vb = FragmentModifyNameBinding.inflate(inflater, container, false)
        vb.setTextResId(50)
        return vb
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener { popBackOrFinish() }
        // The toolbar save icon and the confirm button run the same rename, and which one shows
        // depends on the origin. Each of the four known origins calls renameDevice2 with the
        // current text, and any other origin does nothing.
        mBinding.toolBar.setRightIconClickListener {
            when (viewModel.fromLiveData.value as String) {
                "fragment_device_setting" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_device" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_tuya_camera" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_station" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
            }
        }
        mBinding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Enables every submit control only for a length of 1 to 50. For example, 0 characters
            // disables the icon, the button and the right text, 12 enables them, and exactly 50
            // enables them and also shows the overrun reminder. The toolbar views are nullable, so
            // safe calls skip whichever one the toolbar doesn't hold.
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                mBinding.tvOverrunReminder.visibility = if (len == 50) View.VISIBLE else View.GONE
                mBinding.toolBar.mIvRightIcon?.isEnabled = len in 1..50
                mBinding.confirmButton.isEnabled = (len in 1..50)
                mBinding.toolBar.mTvRightTit?.isEnabled = (len in 1..50)
            }
        })
        // Works the same way as the toolbar icon handler above, so both entry points submit
        // through renameDevice2.
        mBinding.confirmButton.setOnClickListener {
            when (viewModel.fromLiveData.value as String) {
                "fragment_device_setting" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_device" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_tuya_camera" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
                "fragment_add_station" -> {
                    viewModel.renameDevice2(mBinding.edContent.text.toString())
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A non-empty "Station Name" argument becomes both the toolbar title and the field hint. A
        // missing or empty value keeps the layout defaults.
        if ((this.arguments?.getString("Station Name","") ?: "").isNotEmpty()) {
            mBinding.toolBar.updateTitle(this.arguments?.getString("Station Name").toString())
            mBinding.edContent.hint = this.arguments?.getString("Station Name")
        }
        // Lists the names from preset_name_array. Tapping a row copies that name into the field,
        // which triggers afterTextChanged and so enables submitting.
        mBinding.rvPresetName.linear()
            .divider {
                setDivider(resources.getDimensionPixelSize(R.dimen.modify_name_divider_height), false)
                setColor(resources.getColor(R.color.divider_line))
                setMargin(resources.getDimensionPixelSize(R.dimen.common_item_margin))
            }
            .setup {
                addType<String>(R.layout.item_preset_name)
                onBind {
                    val binding = getBinding<ItemPresetNameBinding>()
                    binding.tvName.setText(getModel<String>())
                }
                onClick(R.id.root_view) {
                    mBinding.edContent.setText(getModel<String>())
                }
            }
            .models = resources.getStringArray(R.array.preset_name_array).toList()
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Either backend's result LiveData can carry the rename outcome, and both go to the same
        // handler.
        owner.observe(viewModel.xmRequest.updateResult) {
            handleSubmitResult(it)
        }
        owner.observe(viewModel.tuyaRequest.renameResult) {
            handleSubmitResult(it)
        }
        owner.observe(viewModel.fromLiveData.liveData) {
            // Only the settings origin uses the toolbar save icon and hides the button, hint and
            // preset names. The three add flows show the confirm button instead, and only
            // add-device and add-tuya-camera show the hint and preset list.
            when (it) {
                "fragment_device_setting" -> {
                    mBinding.toolBar.setRightIconResource(R.drawable.ic_modify_name_save)
                    mBinding.confirmButton.visibility = View.GONE
                    mBinding.hintText.visibility = View.GONE
                    mBinding.nameContainer.visibility = View.GONE
                }
                "fragment_add_device" -> {
                    mBinding.edContent.setText("")
                    mBinding.toolBar.showRightText(null)
                    mBinding.confirmButton.visibility = View.VISIBLE
                    mBinding.hintText.visibility = View.VISIBLE
                    mBinding.nameContainer.visibility = View.VISIBLE
                    // Registers the device serial with DevCountryCodeUtil only when sn is
                    // non-null, and only for the add-device and add-station flows.
                    viewModel.paramLiveData.value.sn?.let { sn ->
                        DevCountryCodeUtil.addDev(sn)
                    }
                }
                "fragment_add_tuya_camera" -> {
                    mBinding.edContent.setText("")
                    mBinding.toolBar.showRightText(null)
                    mBinding.confirmButton.visibility = View.VISIBLE
                    mBinding.hintText.visibility = View.VISIBLE
                    mBinding.nameContainer.visibility = View.VISIBLE
                }
                "fragment_add_station" -> {
                    mBinding.edContent.setText("")
                    mBinding.toolBar.showRightText(null)
                    mBinding.confirmButton.visibility = View.VISIBLE
                    mBinding.hintText.visibility = View.GONE
                    mBinding.nameContainer.visibility = View.GONE
                    viewModel.paramLiveData.value.sn?.let { sn ->
                        DevCountryCodeUtil.addDev(sn)
                    }
                }
            }
            // Runs after the origin branch for every value, so the field ends up holding the
            // param's originName.
            mBinding.edContent.setText(viewModel.paramLiveData.value.originName)

            // Opens the keyboard on the name field each time the origin emits. onDestroy hides it
            // again.
            KeyBoardUtils.showKeyboard(requireContext(), mBinding.edContent)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * A null or false result is ignored, so the user stays on the screen. On true, the settings
     * origin refreshes the device list, posts a ModifyNameEvent with the typed name and pops back.
     * Each add origin jumps to "fragment_add_dev_success_set", passing its own origin string and
     * the current param. A true result with any other origin only re-enables the confirm button.
     */
    private fun handleSubmitResult(result: Boolean?) {
        if (result == true) {
            when (viewModel.fromLiveData.value as String) {
                "fragment_device_setting" -> {
                    sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
                    sharedViewModel.postEvent(ModifyNameEvent(mBinding.edContent.text.toString()))
                    this.popBackOrFinish()
                }
                "fragment_add_device" -> {
                    val bundle = Bundle()
                    bundle.putString("from", "fragment_add_device")
                    bundle.putParcelable("update_device_param", viewModel.paramLiveData.value)
                    this.jumpWithBundle("fragment_add_dev_success_set", bundle)
                }
                "fragment_add_tuya_camera" -> {
                    val bundle = Bundle()
                    bundle.putString("from", "fragment_add_tuya_camera")
                    bundle.putParcelable("update_device_param", viewModel.paramLiveData.value)
                    this.jumpWithBundle("fragment_add_dev_success_set", bundle)
                }
                "fragment_add_station" -> {
                    val bundle = Bundle()
                    bundle.putString("from", "fragment_add_station")
                    bundle.putParcelable("update_device_param", viewModel.paramLiveData.value)
                    this.jumpWithBundle("fragment_add_dev_success_set", bundle)
                }
                else -> mBinding.confirmButton.isEnabled = true
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
