/*
 * Shows a device's sound-detection settings and sends the user's changes to the device as data
 * points identified by number strings. The device id comes from the arguments and is handed to the
 * view model first. After that, each change is published through publishDp, which shows a loading
 * dialog and raises a toast on failure. The observers mirror the view model's values back into the
 * view: dp 139 drives the switch and what is visible, dp 167 redraws the detection-type list, and
 * dp 140 sets the seek bar. The detection-type list is only built when the device has dp 167.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaSoundDetectionSettingBinding
import com.valvodex.devices.databinding.ItemDetectionTypeBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DetectionTypeBean
import com.valvodex.router.annotation.Route
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

@Route
class TuyaSoundDetectionSettingFragment :
    BaseFragment<FragmentTuyaSoundDetectionSettingBinding>() {

    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    var detectionAdapter: BindingAdapter? = null
    /**
     * A detection_type equal to this value marks the baby-cry row; dp 167 true means that row is
     * selected, false means the all-sounds row is.
     */
    val babyCryType = 1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTuyaSoundDetectionSettingBinding {
        return FragmentTuyaSoundDetectionSettingBinding.inflate(inflater, parent, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The id is passed to the view model before any hasDp or publishDp call below.
        val devId = arguments?.getString("intent_devId")
        viewModel.setDeviceId(devId)
        mBinding.rangeSeekBar.apply {
            // Limits the bar's range to 0..1.
            setRange(0f, 1f, minInterval)
        }
        // Without dp 167 the section stays hidden and no adapter is created, so detectionAdapter
        // stays null and the dp 167 observer has nothing to redraw.
        if (!viewModel.hasDp("167")) {
            mBinding.apply {
                clDetect.isVisible = false
                tvDetectionType.isVisible = false
            }
        } else {
            val items = ArrayList<DetectionTypeBean>()
            items.add(DetectionTypeBean(0, getString(com.valvodex.devices.R.string.sound_detection_all)))
            items.add(
                DetectionTypeBean(
                    babyCryType,
                    getString(com.valvodex.devices.R.string.baby_cry_sound_only),
                    getString(com.valvodex.devices.R.string.baby_cry_detection_desc)
                )
            )
            mBinding.rvDetectionType.linear().setup {
                addType<DetectionTypeBean>(R.layout.item_detection_type)
                onBind {
                    val binding = getBinding<ItemDetectionTypeBinding>()
                    // With the two items, only row 0 gets a divider, because the last row never
                    // has one.
                    binding.divider.isVisible = modelPosition != items.size - 1
                    binding.titleText.text = getModel<DetectionTypeBean>().detection_type_name
                    binding.descriptionText.text = getModel<DetectionTypeBean>().detection_type_desc
                    // The all-sounds row is built without a description, so its description view
                    // is hidden.
                    binding.descriptionText.isVisible = !getModel<DetectionTypeBean>().detection_type_desc.isNullOrEmpty()
                    // A null dp 167 counts as false, so the all-sounds row carries the mark until
                    // a value arrives.
                    val isOpen = viewModel.dp167.value ?: false
                    if (getModel<DetectionTypeBean>().detection_type == babyCryType) {
                        binding.selectIcon.isVisible = isOpen
                    } else {
                        binding.selectIcon.isVisible = !isOpen
                    }
                }
                onClick(R.id.root_view) {
                    // Tapping baby-cry while dp 167 is already true sends nothing; tapping it
                    // while false publishes true. Tapping all-sounds always publishes false, even
                    // if dp 167 is already false.
                    if (getModel<DetectionTypeBean>().detection_type != babyCryType
                        || viewModel.dp167.value != true
                    ) {
                        showLoadingDialogDelayed()
                        viewModel.publishDp(
                            "167",
                            getModel<DetectionTypeBean>().detection_type == babyCryType
                        ) { result ->
                            hideLoadingDialog()
                            // A null result counts as a failure, and the toast then gets a null
                            // message.
                            if (result?.success != true) {
                                showToastMessage(result?.message)
                            }
                        }
                    }
                }
            }.also {
                // Kept so the dp 167 observer can redraw the selection marks.
                detectionAdapter = it
                it.models = items
            }
        }
    }

    override fun initView() {
        mBinding.toolbar.setLeftTvClickListener {
            popBackOrFinish()
        }
        // Only what a finger switches goes to the camera: the switch also follows the camera's dp 139 (on opening, and
        // each answer), and publishing those too sent a late answer's old state back over the user's switch.
        mBinding.enableSwitch.setOnCheckedChangeListener(TuyaSettingCheckedListener(this, 2))
        mBinding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun b(view: RangeSeekBar?) {
                // Falls back to level 1 when the seek bar is not available
                val index = view?.leftSeekBar?.e()?.toInt() ?: 1
                showLoadingDialogDelayed()
                // The level is sent as a decimal string, e.g. 1 becomes "1". The dialog is hidden
                // whatever the result is.
                viewModel.publishDp("140", index.toString()) { result ->
                    hideLoadingDialog()
                    if (result?.success != true) {
                        showToastMessage(result?.message)
                    }
                }
            }

            // Only b publishes; this callback and a do nothing, so the other seek-bar callbacks
            // send nothing.
            override fun c() {}

            override fun a(view: RangeSeekBar?, leftValue: Float, rightValue: Float) {}
        })
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.observe(viewModel.dp139) {
            mBinding.enableSwitch.isChecked = it
            mBinding.detectionSetting.isVisible = it
            // The detection-type section is only toggled when dp 167 exists, so a section hidden
            // in initData never reappears when the switch turns on.
            if (viewModel.hasDp("167")) {
                mBinding.clDetect.isVisible = it
                mBinding.tvDetectionType.isVisible = it
            }
        }
        viewLifecycleOwner.observe(viewModel.dp167) {
            // Rebinding every row re-evaluates which row shows the select icon.
            detectionAdapter?.notifyDataSetChanged()
        }
        viewLifecycleOwner.observe(viewModel.dp140) {
            // The dp 140 integer is shown on the seek bar as a float progress.
            mBinding.rangeSeekBar.setProgress(it.toFloat())
        }
    }

    override fun onViewReady() {}

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
