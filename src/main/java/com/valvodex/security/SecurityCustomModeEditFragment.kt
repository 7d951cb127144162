/*
 * Creates a new security mode or edits an existing one, showing one list row per device serial
 * with feature checkboxes, then saves the merged scene-mode list. The arguments choose create
 * (type 0) or edit (type 1) and the mode number. When device expansion data arrives, the rows are
 * built and bound with each device's online state. Checkbox taps rewrite a row's status bits. The
 * toolbar action checks the name, merges the rows into a copy of the shared scene-mode list and
 * calls saveConfigs, which picks updateScenes or updatePlans from the device's current mode.
 * Deletion shows a dialog that refuses while the mode is active or used by a checked schedule
 * mode.
 */
package com.valvodex.security

import android.util.Log
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityCustomModeEditBinding
import com.valvodex.security.databinding.ItemSecurityModeDetailCameraBinding
import com.valvodex.security.viewmodel.SecurityViewModel
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class SecurityCustomModeEditFragment :
    BaseFragment<FragmentSecurityCustomModeEditBinding>(true) {

    /**
     * TYPE, MODE and DATA are argument keys; the BIT_ values are the flags packed into
     * SceneModeBean.status, and IP66 is the fallback mode number when none is passed.
     */
    companion object{
        const val TYPE = "type"
        const val DEFAULT_TYPE = 0
        const val MODE = "mode"
        const val DATA = "data"

        const val BIT_COLOR     = 0x01
        const val BIT_TRACK     = 0x02
        const val BIT_ALARM     = 0x04
        const val BIT_FLASH     = 0x08
        const val BIT_VOICE     = 0x10

        const val IP66 = 4
    }

    /**
     * 0 means a new mode is being created and 1 means an existing one is edited; other values
     * build no rows.
     */
    private var type = DEFAULT_TYPE
    /**
     * Rows shown in the list; filled when deviceExpandsData emits and later merged into the saved
     * list by applySettings.
     */
    var sceneModes:List<SceneModeBean>? = null
    val viewModel: SecurityViewModel by viewModels()
    /**
     * Mode number being edited; a local `mode` inside the delete handler shadows it, so that code
     * reaches this one as `this.mode`.
     */
    var mode = IP66

    override fun onViewReady() {
        // Arguments are read here rather than in onCreate, so type and mode are set before the
        // LiveData observers build any rows.
        type = arguments?.getInt(TYPE, DEFAULT_TYPE) ?: DEFAULT_TYPE
        mode = arguments?.getInt(MODE, IP66) ?: IP66
        viewModel.loadModes(xmShareViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before the view exists; onDestroy clears the same data.
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearData()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSecurityCustomModeEditBinding {
        return FragmentSecurityCustomModeEditBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        binding.toolbar.setLeftClickListener { popBackOrFinish() }
        binding.toolbar.setRightIconClickListener {
            applySettings()
        }
        binding.etModeName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The length is trimmed, so a name of only spaces leaves the save icon disabled.
                val count = s?.trim()?.length ?: 0
                // The warning label appears once the trimmed name reaches 30 characters.
                binding.tvLabel.visibility = if (count < 30) View.GONE else View.VISIBLE
                binding.toolbar.mIvRightIcon?.isEnabled = count > 0
            }
        })
        binding.etModeRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                // Shows a running counter such as "12/50" from the untrimmed length.
                binding.tvHint.text = "${count}/50"
            }
        })
        binding.tvDelete.clickWithTrigger {
            // True when the edited scene is the currently checked one; the value is read with !!,
            // so sceneModeData must already hold a bean.
            val mode = viewModel.sceneModeData.value!!.isCheck
            var dmSub = false
            // Copies the shared list so that the removal and sorting done by the dialog listener
            // do not touch the shared beans until the save succeeds.
            val models = xmShareViewModel.getSceneModes().value!!.map { it.copy() }.toMutableList()
            // The scan looks for a checked schedule entry (mode 3) with any time slot whose m
            // equals this mode; the first hit ends both loops.
            if (!mode) {
                for (model in models) {
                    if(model.isCheck) {
                        if (model.mode == 3 && model.plan != null) {
                            for (plan in model.plan!!) {
                                if (plan.t?.any { it.m == this.mode } == true) {
                                    dmSub = true
                                    break
                                }
                            }
                            if (dmSub) break
                        }
                    }
                }
            }
            // An active mode cannot be deleted: the dialog only offers a dismiss button.
            if(mode) {
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.delete_cur_mode_exchange_desc))
                    .setNegativeButton(getString(R.string.ok), DismissClickListener())
                    .setWidthRatio(0.8f)
                    .create().show()
            }
            else if (dmSub) {
                // A mode referenced by the active schedule is also refused with an info-only
                // dialog.
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.dlg_delete_security_mode_disabled_timing_content))
                    .setNegativeButton(getString(R.string.ok), DismissClickListener())
                    .setWidthRatio(0.8f)
                    .create().show()
            } else {
                // Otherwise the user confirms; the positive slot is Cancel and the red-styled
                // negative slot, Delete, runs ModeRemovalDialogListener with the copied list.
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.delete_cur_mode_desc))
                    .setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), DismissClickListener())
                    .setButtonStyle(CommonDialog.ButtonStyle.RED)
                    .setNegativeButton(
                        getString(R.string.delete),
                        ModeRemovalDialogListener(
                            this,
                            models
                        )
                    )
                    .setWidthRatio(0.8f)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Holds the fragment and the copied list; clicking Delete strips the edited mode, sorts what
     * is left and saves it under a loading indicator.
     */
    class ModeRemovalDialogListener(
        private val fragment: SecurityCustomModeEditFragment,
        private val models: MutableList<SceneModeBean>
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Removes every entry with this mode number, one for each camera of the device.
            models.removeAll { it.mode == fragment.mode }
            models.sortWith(object : Comparator<SceneModeBean> {
                override fun compare(o1: SceneModeBean?, o2: SceneModeBean?): Int {
                    // Orders by ascending mode number by subtraction: modes 5 and 3 give 2, so 3
                    // sorts first; a null mode on the left counts as equal, and on the right as 0.
                    return o1!!.mode?.minus(o2!!.mode ?: 0) ?: 0
                }
            })
            fragment.launchWithLoading {
                fragment.saveConfigs(models)
            }
        }
    }

    class DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The save icon starts disabled; only the name watcher enables it.
        binding.toolbar.mIvRightIcon?.isEnabled = false
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {

        owner.observeLiveData(viewModel.sceneModeData.liveData) {
            // Fills the name and remarks when an existing scene is loaded, which also fires the
            // watchers that set the label and save icon.
            binding.etModeName.setText(it.name)
            binding.etModeRemarks.setText(it.remarks)
        }

        owner.observeLiveData(viewModel.deviceData.liveData) {
            // Forwards each device update into the view model.
            viewModel.setDevice(it)
        }

        owner.observeLiveData(viewModel.deviceExpandsData.liveData) {
            when (type) {
                DEFAULT_TYPE -> {
                    binding.tvDelete.visibility = View.GONE
                    binding.toolbar.updateTitle(getString(R.string.string_device_security_mode_edit_title))
                    // In create mode the rows come from the view model's defaults for this mode
                    // number, and the delete button stays hidden.
                    sceneModes = viewModel.buildSceneModes(mode)
                    initRecyclerview()
                }
                DEFAULT_TYPE + 1 -> {
                    binding.toolbar.updateTitle(getString(R.string.security))
                    binding.tvDelete.visibility = View.VISIBLE
                    arguments?.getParcelable<SceneModeBean>(DATA)?.let {
                        // In edit mode a copy of the passed bean becomes the edited scene, its
                        // mode replaces the argument mode, and the rows come from the whole shared
                        // list.
                        viewModel.sceneModeData.value = it.copy()
                        mode = it.mode ?: IP66
                        sceneModes = viewModel.buildSceneModes(xmShareViewModel.getSceneModes().value!!)
                        initRecyclerview()
                    } ?: {
                        // Reached only when the DATA argument is missing, because initRecyclerview
                        // returns Unit and the let block never yields null; the screen is then
                        // closed.
                        popBackOrFinish()
                    }()
                }
                else -> {}
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    private fun initRecyclerview(){
        binding.rv.linear().setup {
            addType<SceneModeBean>(R.layout.item_security_mode_detail_camera)
            onBind {
                val bean = getModel<SceneModeBean>()
                val bidding = getBinding<ItemSecurityModeDetailCameraBinding>()
                bidding.nameText.text = xmShareViewModel.getDeviceName(bean.sn)
                // The icon depends on the device model, so deviceInfo must hold a value before any
                // row binds.
                Glide.with(requireContext()).load(sharedViewModel.getProductIcon(viewModel.deviceInfo.value!!.cusUIDeviceModel)).into(bidding.cameraIcon)
                var status = viewModel.statusMap(bean.status)

                AppLog.log(Log.DEBUG,TAG,"initRecyclerview: $bean")
                // Each checkbox mirrors one bit from the decoded status map; the track box is only
                // displayed, since it gets no click handler below.
                bidding.checkBoxThree.isChecked = status[BIT_COLOR.toString()] == true
                bidding.checkBoxFive.isChecked = status[BIT_TRACK.toString()] == true
                bidding.checkBoxTwo.isChecked = status[BIT_ALARM.toString()] == true
                bidding.checkBoxOne.isChecked = status[BIT_VOICE.toString()] == true
                bidding.checkBoxFour.isChecked = status[BIT_FLASH.toString()] == true

                // The extra group is shown only for station-category devices.
                bidding.groupStationUnique.visibility = if (viewModel.deviceData.value!!.category == DeviceCategory.STATION.value) View.VISIBLE else View.GONE
                val online = xmShareViewModel.isDeviceOnline(bean.sn)
                // An offline device gets a red dot before its status text, and its text views are
                // disabled and dimmed to 30% opacity.
                if (online) {
                    bidding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    bidding.statusText.text = getString(R.string.online)
                } else {
                    val drawable: Drawable? =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_dot_red)
                    bidding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    bidding.statusText.text = getString(R.string.offline)
                }
                bidding.valueText.isEnabled = online
                bidding.hintText.isEnabled = online
                bidding.subtitleText.isEnabled = online
                bidding.extraText.isEnabled = online
                bidding.titleText.isEnabled = online

                bidding.valueText.alpha = if(bidding.valueText.isEnabled) 1.0f else 0.3f
                bidding.hintText.alpha = if(bidding.hintText.isEnabled) 1.0f else 0.3f
                bidding.subtitleText.alpha = if(bidding.subtitleText.isEnabled) 1.0f else 0.3f
                bidding.extraText.alpha = if(bidding.extraText.isEnabled) 1.0f else 0.3f
                bidding.titleText.alpha = if(bidding.titleText.isEnabled) 1.0f else 0.3f
            }

            onClick(R.id.check_box_three) {
                val bean = getModel<SceneModeBean>()
                toggleStatusBit(bean, BIT_COLOR.toString())
                // Rebinds just this row with a payload so the checkboxes show the rebuilt status.
                notifyItemChanged(modelPosition, "")
            }
            onClick(R.id.check_box_two) {
                val bean = getModel<SceneModeBean>()
                toggleStatusBit(bean, BIT_ALARM.toString())
                notifyItemChanged(modelPosition, "")
            }
            onClick(R.id.check_box_one) {
                val bean = getModel<SceneModeBean>()
                toggleStatusBit(bean, BIT_VOICE.toString())
                notifyItemChanged(modelPosition, "")
            }
            onClick(R.id.check_box_four) {
                val bean = getModel<SceneModeBean>()
                toggleStatusBit(bean, BIT_FLASH.toString())
                notifyItemChanged(modelPosition, "")
            }
        }.models = sceneModes

        AppLog.log(Log.DEBUG,TAG,"initRecyclerview: $sceneModes")
    }

    // Flips one status flag and rebuilds the status bits; the track bit is always set
    private fun toggleStatusBit(bean: SceneModeBean, bit: String) {
        var status = viewModel.statusMap(bean.status)
        // The flags are read from the current status, and at most one of them is flipped. Example:
        // COLOR and ALARM set, ALARM tapped: flag4 becomes false, so value = 0x01 | 0x02 = 0x03,
        // and with no flash the status is 3.
        var flag1 = status[BIT_COLOR.toString()]==true
        var flag4 = status[BIT_ALARM.toString()]==true
        var flag5 = status[BIT_VOICE.toString()]==true
        var flag8 = status[BIT_FLASH.toString()]==true
        when (bit) {
            BIT_COLOR.toString() ->   flag1 = !flag1
            BIT_ALARM.toString() ->   flag4 = !flag4
            BIT_VOICE.toString() ->   flag5 =  !flag5
            BIT_FLASH.toString() ->   flag8 = !flag8
        }
        var value = (if (flag1) BIT_COLOR else 0) or BIT_TRACK
        if (flag4) value = value or BIT_ALARM
        if (flag5) value = value or BIT_VOICE
        bean.status = if (flag8) value or BIT_FLASH else value
    }

    /**
     * Chooses the endpoint by comparing the edited mode with the device's current scene mode. When
     * they match, scenes are updated. When the device runs schedule mode 3, scenes are updated if
     * the edited mode is 0 or the schedule references it, and plans otherwise. Any other case
     * updates plans.
     */
    suspend fun saveConfigs(list: List<SceneModeBean>) {
        val result = when {
            mode == viewModel.deviceInfo.value!!.scene_mode?.mode -> viewModel.updateScenes(list)
            viewModel.deviceInfo.value!!.scene_mode?.mode == 3 -> {
                // Whether the schedule mode already references the edited mode
                val isDm = list.firstOrNull { it.mode == 3 }?.plan?.any { it.t?.any { it.m == mode } == true } == true
                if (mode == DEFAULT_TYPE || isDm) viewModel.updateScenes(list) else viewModel.updatePlans(list)
            }
            else -> viewModel.updatePlans(list)
        }
        // Only on success is the shared list replaced and the screen closed; on failure the server
        // message is shown, or a generic save error if that message is empty.
        if (result?.success == true) {
            xmShareViewModel.getSceneModes().value = list
            popBackOrFinish()
        } else {
            showToastMessage(result?.message.takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.save_error))
        }
    }

    fun applySettings() {
        var valid = true
        // Checks the untrimmed length: over 30 or empty shows an inline error, highlights the
        // field and stops.
        val max = binding.etModeName.text?.length ?: 0
        if (max > 30) {
            binding.tvLabel.text = getString(R.string.too_long)
            binding.tvLabel.visibility = View.VISIBLE
            binding.etModeName.setHighlighted(true)
            valid = false
        } else if (max == 0) {
            binding.tvLabel.text = getString(R.string.string_camera_name_empty_tips)
            binding.tvLabel.visibility = View.VISIBLE
            binding.etModeName.setHighlighted(true)
            valid = false
        } else {
            binding.tvLabel.visibility = View.GONE
            binding.etModeName.setHighlighted(false)
        }
        if (!valid) return

        val smodes = xmShareViewModel.getSceneModes().value!!.map { it.copy() }.toMutableList()
        val name = binding.etModeName.text.toString()
        val remarks = binding.etModeRemarks.text.toString()
        when(type) {
            DEFAULT_TYPE -> {
                // A new mode's name must differ from every existing scene name.
                if (smodes.any { it.name == name }) {
                    showToastMessage(getString(R.string.string_security_mode_name_duplicate_tip))
                    return
                }
                // The row beans are added by reference, so naming them after addAll still changes
                // the entries in smodes.
                sceneModes?.let {
                    smodes.addAll(it)
                    for (mode in it) {
                        mode.name = name
                        mode.remarks = remarks
                    }
                }
                showToastMessage(getString(R.string.saved))
            }
            else -> {
                // For each existing entry matching an edited row's serial: the same mode receives
                // the new status, name and remarks. A schedule entry (mode 3) instead gets each
                // time slot for that mode's c set to the row status, or 0 when the status is null.
                for(model in smodes) {
                    sceneModes?.forEach { mode ->
                        if (model.sn == mode.sn) {
                            if (model.mode == mode.mode) {
                                model.status = mode.status
                                model.name = name
                                model.remarks = remarks
                            } else if (model.mode == 3) {
                                model.plan?.forEach {
                                    it.t?.forEach {
                                        if (it.m == mode.mode) {
                                            it.c = mode.status ?: 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Saving runs as a coroutine under a loading indicator, because saveConfigs suspends.
        launchWithLoading {
            saveConfigs(smodes)
        }
    }
}
