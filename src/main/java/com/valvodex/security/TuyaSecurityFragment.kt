/*
 * Shows a device's security modes as a selectable list and keeps the device session alive while
 * the page's view exists. initData loads the device into the view model, picks the device's time
 * zone and sets up the list adapter, and initViewObservers then refills that adapter whenever the
 * view model's mode list or schedule data changes. Tapping a row asks the view model to switch
 * modes and starts a 10-second timeout job, which the next mode-list emission cancels. Other taps
 * open the schedule, mode-settings or custom-mode editor pages by route name, passing the device
 * id in a bundle.
 */
package com.valvodex.security

import android.util.Log
import com.valvodex.modular.widget.LoadingContainerView
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaSecurityModeConfig
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityBinding
import com.valvodex.security.databinding.ItemSecurityModeBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.viewmodel.TuyaSecurityViewModel
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Route
class TuyaSecurityFragment : BaseFragment<FragmentSecurityBinding>() {

    /**
     * Created lazily by the fragment delegate and read through viewModel below, so every use goes
     * through the same instance.
     */
    private val viewModelLazy: TuyaSecurityViewModel by viewModels()
    /**
     * Kept from setup so the LiveData observers can replace models and footers after the list is
     * built; it stays null until initData runs.
     */
    private var adapter: BindingAdapter? = null
    /**
     * The pending mode-switch timeout; only one may run at a time, so a new tap or any mode-list
     * emission cancels it.
     */
    private var job: Job? = null
    /**
     * Starts as the phone's zone and is replaced in initData by the device's zone; the schedule
     * row uses it to find today's slot.
     */
    private var timeZone = TimeZone.getDefault()

    val viewModel: TuyaSecurityViewModel get() = viewModelLazy

    /**
     * The keep-alive loop stops with the view scope, but the exit request is only sent here, and
     * only when the view model holds a device id.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.devId?.let {
            tuyaShareViewModel.exitKeepAlive(it)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSecurityBinding.inflate(inflater, container)

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
        // The keep-alive loop only starts when the device is known to the repository, has a dps
        // map and that map contains the key "243"; otherwise the function returns without starting
        // it.
        val devId = arguments?.getString("intent_devId")
        devId?.let {
            val deviceBean = TuyaDevRepository.getDeviceById(it)
            deviceBean ?: return
            if (deviceBean.dps == null) {
                return
            }
            val containsDp = deviceBean.dps.containsKey("243")
            if (!containsDp) {
                return
            }
            // Bound to the view lifecycle scope, so the loop is cancelled when the view is
            // destroyed and is not tied to the fragment instance.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The first request goes out right away on the main thread; the loop below then
                // repeats it on IO.
                tuyaShareViewModel.requestKeepAlive(it)
                // Keep the device session alive every 10 seconds while the scope is active
                withContext(Dispatchers.IO) {
                    while (isActive) {
                        delay(10000L)
                        // Checks for cancellation right after the delay, so a request is not sent
                        // from a scope that has just been cancelled.
                        ensureActive()
                        tuyaShareViewModel.requestKeepAlive(it)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.toolbar.apply {
            // Both toolbar actions share one listener type, with 0 passed for the left click and 1
            // for the right icon.
            setLeftClickListener(TuyaSecurityFragmentClickListener(this@TuyaSecurityFragment, 0))
            setRightIconClickListener(TuyaSecurityFragmentClickListener(this@TuyaSecurityFragment, 1))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The loading state stays until the first non-empty mode list arrives in
        // initViewObservers.
        LoadingContainerView.showLoading(binding.loadingContainer)
        val the = arguments?.getString("intent_devId")
        viewModel.initDevice(the)
        // Uses the device's own timezone id when it has one; Java's getTimeZone returns GMT for an
        // id it does not recognise, and the phone's default zone is used only when the id is null.
        timeZone = viewModel.deviceBean?.timezoneId?.let { timezoneId ->
            TimeZone.getTimeZone(viewModel.deviceBean?.timezoneId)
        } ?: TimeZone.getDefault()
        binding.toolbar.updateTitle(viewModel.deviceBean?.name)
        binding.recyclerView.apply {
            linear()
            divider {
                setDivider(resources.getDimensionPixelSize(R.dimen.dp_4), false)
                startVisible = true
                endVisible = true
            }
            // Each row is either a mode item or the trailing Footer spacer, and only mode rows are
            // handled in onBind.
            this@TuyaSecurityFragment.adapter = setup {
                addType<TuyaSecurityModeItem> { R.layout.item_security_mode }
                addType<Footer>(R.layout.space_layout)
                onBind {
                    when (itemViewType) {
                        R.layout.item_security_mode -> {
                            val model = getModel<TuyaSecurityModeItem>()
                            val itemBinding = getBinding<ItemSecurityModeBinding>()
                            // Rows are recycled, so visibility is reset to shown on every bind;
                            // the disarmed and unknown cases hide it again.
                            itemBinding.ivModeSetting.isVisible = true
                            when (model.mode) {
                                0 -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.mipmap.ic_alarm_standby)
                                        nameText.text = getString(R.string.disarmed)
                                        modeLabel.text = getString(R.string.mode_disarm_alarm_off)
                                        ivModeSetting.isVisible =
                                            false
                                    }
                                }

                                1 -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.mipmap.ic_alarm_house)
                                        nameText.text = getString(R.string.house_arm)
                                        modeLabel.text =
                                            getString(R.string.alarm_when_known_intruder_detected)
                                    }
                                }

                                2 -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.drawable.ic_alarm_arm)
                                        nameText.text = getString(R.string.arm_to_deter_attacks)
                                        modeLabel.text =
                                            getString(R.string.turns_on_the_siren_in_case_of_sensor_state_change)
                                    }
                                }

                                3 -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.mipmap.ic_alarm_schedule)
                                        nameText.text = getString(R.string.schedules)
                                        // When the schedule row is checked, this text is only a
                                        // placeholder; the block further down replaces it when a
                                        // schedule covers the current minute, and the placeholder
                                        // stays if none does.
                                        modeLabel.text = if (model.isCheck) {
                                            getString(
                                                R.string.schedules_run,
                                                getString(R.string.disarmed).lowercase()
                                            )
                                        } else {
                                            getString(R.string.Tap_to_configure)
                                        }
                                    }
                                }

                                // Custom modes show the user-given name and remarks taken from the
                                // model rather than fixed strings.
                                9, 10, 11 -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.mipmap.ic_alarm_custom)
                                        nameText.text = model.name
                                        modeLabel.text = model.remarks
                                    }
                                }

                                else -> {
                                    itemBinding.apply {
                                        icon.setImageResource(R.mipmap.ic_alarm_custom)
                                        nameText.text = "Unknown"
                                        modeLabel.text = ""
                                        ivModeSetting.isVisible = false
                                    }
                                }
                            }
                            // A checked row gets the highlighted background with white text and
                            // the checked icon; unchecked rows restore white background and the
                            // normal text colours, since recycled views keep the last styling.
                            if (model.isCheck) {
                                itemBinding.modeContainer.setBackgroundColor(resources.getColor(R.color.cn_bg_4))
                                itemBinding.nameText.setTextColor(resources.getColor(R.color.white))
                                itemBinding.modeLabel.setTextColor(resources.getColor(R.color.white))
                                itemBinding.ivModeSetting.setImageResource(R.drawable.ic_checked)
                            } else {
                                itemBinding.modeContainer.setBackgroundColor(resources.getColor(R.color.white))
                                itemBinding.nameText.setTextColor(resources.getColor(R.color.cn_text_2))
                                itemBinding.modeLabel.setTextColor(resources.getColor(R.color.cn_text_4))
                                itemBinding.ivModeSetting.setImageResource(R.drawable.ic_uncheck)
                            }
                            // Only the active schedule row gets the live description of which slot
                            // is running now.
                            if (model.isCheck && model.mode == 3) {
                                val tableContent = itemBinding.modeLabel
                                val time = System.currentTimeMillis()
                                val today = DateUtil.startOfDay(time, timeZone)
                                val calendar = Calendar.getInstance(timeZone)
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this
                                // gives 0 to 6; a schedule's week field is matched against that
                                // value.
                                val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                // Minutes since local midnight in the device zone, for example
                                // 14:30 gives 870, which is then tested against each slot's
                                // inclusive start..end range.
                                val min =
                                    TimeUnit.MILLISECONDS.toMinutes(calendar.timeInMillis - today)
                                // Schedule of today that covers the current minute of the day
                                val schedule = viewModel.scheduleLiveData.value.scheduleList.filter {
                                    it.week == weekDay
                                }.find {
                                    min in it.startTime..it.endTime
                                }
                                if (schedule != null) {
                                    val stringBuilder = StringBuilder()
                                    // Mode 1 and 2 slots use the fixed mode names; custom slots
                                    // look up the name of the list item with the same mode, giving
                                    // an empty name if it is not in the list; any other mode adds
                                    // only the time range.
                                    when (schedule.mode) {
                                        1 -> {
                                            stringBuilder.append(getString(R.string.house_arm))
                                        }

                                        2 -> {
                                            stringBuilder.append(getString(R.string.arm_to_deter_attacks))
                                        }

                                        9, 10, 11 -> {
                                            stringBuilder.append((models?.find {
                                                it is TuyaSecurityModeItem && it.mode == schedule.mode
                                            } as? TuyaSecurityModeItem)?.name.orEmpty())
                                        }
                                    }
                                    // Slot times are minutes from midnight converted to millis,
                                    // such as 480 becoming 8 hours; formatting them in UTC means
                                    // they are read as a clock time like 08:00 with no zone offset
                                    // added.
                                    val formatTimeZone = TimeZone.getTimeZone("UTC")
                                    stringBuilder.append("\n")
                                    stringBuilder.append(
                                        formatTime(
                                            TimeUnit.MINUTES.toMillis(schedule.startTime.toLong()),
                                            timeZone = formatTimeZone
                                        )
                                    )
                                        .append(" - ")
                                        .append(
                                            formatTime(
                                                TimeUnit.MINUTES.toMillis(schedule.endTime.toLong()),
                                                timeZone = formatTimeZone
                                            )
                                        )
                                    tableContent.text = stringBuilder
                                }
                            }
                        }
                    }
                }
                // The settings icon opens a page that depends on the mode: schedules for 3, the
                // custom editor in type 1 for the custom mode list, and mode settings for all
                // other modes. The row model goes along as "data".
                onClick(R.id.rightIcon) {
                    val model = getModel<TuyaSecurityModeItem>()
                    val bundle = Bundle()
                    bundle.putParcelable("data", model)
                    bundle.putString("intent_devId", viewModel.devId)
                    if (model.mode == 3) {
                        jumpWithBundle("fragment_tuya_security_schedules", bundle)
                    } else if (model.mode in TuyaSecurityModeConfig.CUSTOM_MODE_LIST) {
                        bundle.putInt("type", 1)
                        jumpWithBundle("fragment_tuya_security_custom_mode_edit", bundle)
                    } else {
                        jumpWithBundle("fragment_tuya_security_mode_settings", bundle)
                    }
                }
                onClick(R.id.root_view) {
                    val model = getModel<TuyaSecurityModeItem>()
                    AppLog.log(Log.DEBUG, this@TuyaSecurityFragment.logTag(), "device click: $model")
                    // Tapping the row of the mode that is already active does nothing.
                    if (!model.isCheck) {
                        // Selecting schedule mode with no schedules opens a dialog instead; its
                        // "create" action opens the schedules page with just the device id.
                        if (model.mode == 3 && viewModel.scheduleLiveData.value.scheduleList.isEmpty()) {
                            val builder = CommonDialog.Builder(requireContext(), lifecycle)
                            builder.setTitle(getString(R.string.no_schedule_tip))
                            builder.setNegativeButton(getString(R.string.create)) { _, _ ->
                                val bundle = Bundle()
                                bundle.putString("intent_devId", viewModel.devId)
                                jumpWithBundle("fragment_tuya_security_schedules", bundle)
                            }
                            builder.setPositiveButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                            builder.widthRatio = 0.8f
                            builder.create().show()
                        } else {
                            // Any earlier timeout is cancelled before a new one starts, so a
                            // second tap restarts the 10-second window instead of stacking toasts.
                            job?.cancel()
                            // Report a failure if no mode update arrives within 10 seconds
                            job =
                                viewLifecycleOwner.lifecycleScope.launch {
                                    delay(10000L)
                                    ensureActive()
                                    hideLoadingDialog()
                                    showToastResId(R.string.devices_control_failed)
                                }
                            // The dialog is hidden either by the next mode-list emission in
                            // initViewObservers or by the timeout above.
                            showLoadingDialog()
                            viewModel.selectMode(model.mode)
                        }
                    }
                }
                onClick(R.id.ivAdd) {
                    // Collects the mode ids that already appear in the list. Removing them from
                    // viewModel.modeIds keeps the order of modeIds, so the first free id is used;
                    // for example, ids [9, 10, 11] with 9 shown give 10.
                    val customMode = mutableListOf<Int>()
                    models?.forEach {
                        if (it is TuyaSecurityModeItem && viewModel.modeIds.contains(it.mode)) {
                            customMode.add(it.mode)
                        }
                    }
                    val notAddCustomMode = viewModel.modeIds - customMode.toSet()
                    val firstOrNull = notAddCustomMode.firstOrNull()
                    if (firstOrNull != null) {
                        val bundle = Bundle()
                        bundle.putString("intent_devId", viewModel.devId)
                        bundle.putInt("type", 0)
                        bundle.putInt("mode", firstOrNull)
                        jumpWithBundle("fragment_tuya_security_custom_mode_edit", bundle)
                    } else {
                        val builder = CommonDialog.Builder(requireContext(), lifecycle)
                        builder.setTitle(getString(R.string.security_customize_limit_tip))
                        builder.setNegativeButton(getString(R.string.ok)) { _, _ -> }
                        builder.widthRatio = 0.8f
                        builder.create().show()
                    }
                }
            }
        }
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        // Any emission counts as the reply to a pending mode switch, so the timeout is cancelled
        // and the loading dialog hidden even when the list is empty.
        viewLifecycleOwner.observe(viewModel.modeList.liveData) {
            job?.cancel()
            hideLoadingDialog()
            // The modes are the page's content: once they come, the loading state initData showed ends.
            if (it.isNotEmpty()) binding.loadingContainer.showContent()
            // The footer is removed before models are replaced and added back after, so the list
            // ends with exactly one spacer.
            adapter?.clearFooter()
            // The sort key maps 1, 2 and 3 to 0, 1 and 2 and disarmed 0 to 3, while custom modes
            // keep their own values, so the order is house, arm, schedules, disarmed, then custom
            // modes by id.
            adapter?.models = it.sortedBy {
                when (it.mode) {
                    0 -> 3
                    1, 2, 3 -> it.mode - 1
                    else -> it.mode
                }
            }
            adapter?.addFooter(Footer(), animation = true)
            // The tip under the list follows the checked mode: a grey note for disarmed, a
            // warning-coloured note for schedules, and no tip for other modes or when nothing is
            // checked.
            val checkedMode = it.find { it.isCheck }
            when (checkedMode?.mode) {
                0 -> {
                    binding.tvTip.isVisible = true
                    binding.tvTip.setText(R.string.keypadlocks_here_can_be_locked_from_both_inside_and_outside)
                    binding.tvTip.setTextColor(resources.getColor(R.color.cn_text_3))
                }

                3 -> {
                    binding.tvTip.isVisible = true
                    binding.tvTip.setText(R.string.schedule_mode_tip)
                    binding.tvTip.setTextColor(resources.getColor(R.color.status_warning))
                }

                else -> {
                    binding.tvTip.isVisible = false
                }
            }
        }
        // A schedule change rebinds every row so the schedule row recomputes which slot covers the
        // current minute.
        viewLifecycleOwner.observe(viewModel.scheduleLiveData.liveData) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewReady() {
    }

    /**
     * An empty marker model, used only so the adapter can bind the spacer layout as the list's
     * last row.
     */
    class Footer
}
