package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaMotionSettingBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.modular.http.bean.TuyaSecurityScheduleTable
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.schedule.ScheduleDataTransformUtil
import com.valvodex.security.schedule.ScheduleViewData
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.text.DateFormatSymbols
import java.util.Locale
import unnamed.hexToBytes

/**
 * 涂鸦设备 - 移动侦测设置页: the detection switch (dp 134), its sensitivity (dp 106), human
 * filtering (dp 198), the detection area and the schedule card: motion tracking (dp 161) and the
 * camera's schedule (dp 237).
 */
@Route
class TuyaMotionSettingFragment : BaseFragment<FragmentTuyaMotionSettingBinding>() {

    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    /** Devices with dp 239 set several areas; the others set one area. */
    var zoneSettingEnabled = false

    /** The schedule card's motion tracking row (dp 161), whose switch sends through TuyaSettingCheckedListener mode 1. */
    val trackingItem = MotionTrackingItemFactory()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaMotionSettingBinding {
        return FragmentTuyaMotionSettingBinding.inflate(inflater, container, false)
    }

    override fun initData(bundle: Bundle?) {
        viewModel.setDeviceId(arguments?.getString("intent_devId"))
        zoneSettingEnabled = viewModel.hasDp("239")
        mBinding.zoneLayout.isVisible = zoneSettingEnabled || viewModel.hasDp("168")
        mBinding.humanDetectSwitch.isVisible = viewModel.hasDp("198")
        mBinding.humanDetectImage.isVisible = viewModel.hasDp("198")
        val levels = viewModel.dp106Range.value?.size ?: 3
        mBinding.sensitivitySeekBar.setRange(0f, (levels - 1).toFloat(), 1f)
        fillScheduleList()
    }

    /**
     * The schedule card: motion tracking, then the camera's schedule (dp 237), a row a block of days and hours with
     * its mode, and the row that adds one; a schedule row opens the camera's schedules, where one is set.
     */
    fun fillScheduleList() {
        val table = (viewModel.getDeviceBean2()?.dps?.get("237") as? String)?.let { TuyaSecurityScheduleTable.parseByteArray(it.hexToBytes()) }
        val blocks = table?.scheduleList.orEmpty().map { ScheduleViewData(it.mode, it.startTime, it.endTime, it.week, it.week) }
            .let { ScheduleDataTransformUtil.mergeByWeek(ScheduleDataTransformUtil.mergeByTime(ArrayList(it))) }
        // Weeks 0 to 6 are Sunday to Saturday (a new entry's Monday to Friday are 1 to 5); the short names start at 1.
        val days = DateFormatSymbols.getInstance().shortWeekdays
        fun day(week: Int) = days[week % 7 + 1]
        mBinding.recyclerView.models = listOf(trackingItem) + blocks.mapIndexed { index, block ->
            val mode = when (block.mode) {
                0 -> R.string.security_disarming_alarm
                1 -> R.string.security_alarm_home_arming
                2 -> R.string.security_alarm_deployment
                else -> R.string.schedule_mode_abbr
            }
            CameraSettingItem(SCHEDULE_ROW + index, mode, 2).apply {
                val range = if (block.weekStart == block.weekEnd) day(block.weekStart) else day(block.weekStart) + "–" + day(block.weekEnd)
                subTitle.set(String.format(Locale.getDefault(), "%s %02d:%02d–%02d:%02d", range,
                    block.startTime / 60, block.startTime % 60, block.endTime / 60, block.endTime % 60))
            }
        } + CameraSettingItem(SCHEDULE_ROW - 1, R.string.security_set_schedule, 2)
    }

    override fun initView() {
        mBinding.toolBar.updateTitle(getString(R.string.motion_detection))
        mBinding.toolBar.setLeftClickListener(TuyaMotionSettingClickListener(this, 0))
        mBinding.zoneLayout.setOnClickListener(TuyaMotionSettingClickListener(this, 1))
        mBinding.humanDetectSwitch.setOnCheckedChangeListener(TuyaSettingCheckedListener(this, 0))
        mBinding.recyclerView.linear().setup {
            addType<CameraSettingItem>(R.layout.item_tuya_setting)
            onBind {
                val tracking = getModel<CameraSettingItem>() === trackingItem
                getBinding<ItemTuyaSettingBinding>().sw.apply {
                    // The row layout leaves taps to the row; the tracking switch takes the finger itself, as its listener asks.
                    isClickable = tracking
                    setOnCheckedChangeListener(if (tracking) TuyaSettingCheckedListener(this@TuyaMotionSettingFragment, 1) else null)
                }
            }
            onClick(R.id.root_view) {
                if (getModel<CameraSettingItem>() !== trackingItem) {
                    jumpWithBundle("fragment_tuya_security_schedules", Bundle().apply { putString("intent_devId", viewModel.getDeviceBean2()?.devId) })
                }
            }
        }
        mBinding.motionDetectSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                launchWithLoading(testFun = MotionSettingLoadBlock(this))
            } else {
                // Turning detection off is confirmed first; cancel puts the switch back.
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.motion_detection))
                    setMessage(getString(R.string.motion_detection_close_tips))
                    setNegativeButton(getString(R.string.confirm), TuyaSettingsDialogListener(this@TuyaMotionSettingFragment, 1))
                    setPositiveButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                        mBinding.motionDetectSwitch.isChecked = true
                        dialog.dismiss()
                    })
                }.create().show()
            }
        }
        mBinding.sensitivitySeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun a(view: RangeSeekBar?, leftValue: Float, rightValue: Float) {}

            override fun b(view: RangeSeekBar?) {
                val range = viewModel.dp106Range.value ?: return
                val level = range.getOrNull(view?.leftSeekBar?.e()?.toInt() ?: return) ?: return
                showLoadingDialogDelayed()
                viewModel.publishDp("106", level, motionSettingResultCallback(this@TuyaMotionSettingFragment))
            }

            override fun c() {}
        })
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(viewModel.dp134) {
            mBinding.motionDetectSwitch.isChecked = it
            mBinding.detectionGroup.isVisible = it
            mBinding.sensitivityGroup.isVisible = it
        }
        owner.observe(viewModel.dp198) {
            mBinding.humanDetectSwitch.isChecked = it
        }
        owner.observe(viewModel.dp161) {
            trackingItem.checked.set(it)
        }
        owner.observe(viewModel.dpsChanged) {
            if (it.containsKey("237")) fillScheduleList()
        }
        owner.observe(viewModel.dp106) {
            val index = viewModel.dp106Range.value?.indexOf(it) ?: -1
            if (index >= 0) mBinding.sensitivitySeekBar.setProgress(index.toFloat())
        }
    }

    /**
     * Puts the switches back to the device's values, after a publish that failed.
     */
    fun restoreSwitches() {
        mBinding.motionDetectSwitch.isChecked = viewModel.dp134.value == true
        mBinding.humanDetectSwitch.isChecked = viewModel.dp198.value == true
        trackingItem.checked.set(viewModel.dp161.value == true)
    }

    companion object {
        /** The schedule rows' ids. */
        const val SCHEDULE_ROW = 1000
    }
}

/**
 * Sends the motion detection switch (dp 134) as the switch now shows it.
 */
fun MotionSettingLoadBlock(fragment: TuyaMotionSettingFragment): suspend () -> Unit = {
    val result = fragment.viewModel.sendDp("134", fragment.mBinding.motionDetectSwitch.isChecked)
    if (result?.success != true) {
        fragment.restoreSwitches()
        fragment.showToastMessage(result?.message ?: fragment.getString(R.string.devices_common_error))
    }
}

/**
 * The result of a motion setting publish: hides the loading, and on failure shows why and puts
 * the switches back. Results arrive off the main thread.
 */
fun motionSettingResultCallback(fragment: TuyaMotionSettingFragment): (FlowDataResult<*>) -> Unit = { result ->
    fragment.view?.post {
        fragment.hideLoadingDialog()
        if (!result.success) {
            fragment.restoreSwitches()
            fragment.showToastMessage(result.message)
        }
    }
}

/**
 * The result of the motion alarm publish (dp 161).
 */
fun motionAlarmResultCallback(fragment: TuyaMotionSettingFragment): (FlowDataResult<*>) -> Unit =
    motionSettingResultCallback(fragment)

/**
 * The result of the sound detection switch publish (dp 139): the switch follows the device again
 * on failure.
 */
fun soundDetectionResultCallback(fragment: TuyaSoundDetectionSettingFragment): (FlowDataResult<*>) -> Unit = { result ->
    fragment.view?.post {
        fragment.hideLoadingDialog()
        if (!result.success) {
            fragment.showToastMessage(result.message)
        }
    }
}
