/*
 * Shows a device's cruise time window as two time-of-day labels and lets the user change either
 * end with a time picker. initData passes the device id to the settings view model. Its cruiseTime
 * stream fills the labels through updateCruiseTimeUI, which converts the device's "HH:mm" strings
 * into the phone's label pattern. Each pick rewrites both labels through updateTimeTexts, and
 * submitCruiseTime then re-reads them and sends them to the view model. The pickers only open once
 * the labels hold text.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaCruiseTimeSetBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.TimePickerPopup
import com.valvodex.router.annotation.Route
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Route
class TuyaCruiseTimeSetFragment : BaseFragment<FragmentTuyaCruiseTimeSetBinding>() {
    private val devShareViewModel: TuyaDeviceSettingViewModel by viewModels()
    private val stateHolder by viewModels<StateHolder>()
    data class PickTimeUIState(val startTime: Long?=null, val endTime: Long?=null)
    class StateHolder : ViewModel() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaCruiseTimeSetBinding {
        return FragmentTuyaCruiseTimeSetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        mBinding.tvStartTime.clickWithTrigger {
            val current = it.text?.toString().orEmpty()
            // An empty label means no cruise time has arrived yet, so the tap does nothing.
            if (current.isEmpty()) return@clickWithTrigger
            // The new start is paired with the end label's current text, and submitCruiseTime then
            // reads both labels back.
            showTimeSelDialog(getString(R.string.time_from), current) { newTime ->
                updateTimeTexts(newTime, mBinding.tvEndTime.text.toString())
                submitCruiseTime()
            }
        }
        mBinding.tvEndTime.clickWithTrigger {
            val current = it.text?.toString().orEmpty()
            if (current.isEmpty()) return@clickWithTrigger
            showTimeSelDialog(getString(R.string.time_to), current) { newTime ->
                updateTimeTexts(mBinding.tvStartTime.text.toString(), newTime)
                submitCruiseTime()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without an "intent_devId" argument the view model is never given a device id.
        val devId = arguments?.getString("intent_devId")
        if (devId != null) {
            devShareViewModel.setDeviceId(devId)
        }
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        // The labels change only when both startT and endT are non-empty, so a partial value
        // leaves the old text in place.
        observe(viewLifecycleOwner, devShareViewModel.cruiseTime) { timeBean ->
            if (!timeBean.startT.isNullOrEmpty() && !timeBean.endT.isNullOrEmpty()) {
                updateCruiseTimeUI(
                    timeBean.startT.orEmpty(),
                    timeBean.endT.orEmpty()
                )
            }
        }
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun onViewReady() {

    }

    private fun updateCruiseTimeUI(startTime: String, endTime: String) {
        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            val startTimeMillis =
                DateUtil.parseDateToMillisDefault(startTime, "HH:mm")
                    ?: 0
            val endTimeMillis = DateUtil.parseDateToMillisDefault(endTime, "HH:mm")
                ?: 0
            mBinding.tvStartTime.text = startTimeMillis.formatTime()
            mBinding.tvEndTime.text = endTimeMillis.formatTime()
            // The next-day hint shows when the end time is not after the start time
            mBinding.tvTomorrow.isVisible = startTimeMillis >= endTimeMillis
        }
    }

    private fun showTimeSelDialog(
        tag: String,
        startTime: String,
        selectTimeListener: (String) -> Unit
    ) {
        // If the label fails to parse, the calendar keeps the current moment, so the picker opens
        // at the present hour and minute.
        val curTime = startTime.parseTime()
        val calendar = Calendar.getInstance()
        curTime?.let { calendar.time = it }
        val popup = TimePickerPopup(requireContext())
        popup.setTitle(title = tag)
        popup.setTime(
            hour = calendar.get(Calendar.HOUR_OF_DAY),
            minute = calendar.get(Calendar.MINUTE)
        )
        popup.setHourFormat(is24Hour = is24HourFormat)
        popup.setTimeSelectListener { hour, minute ->
            val newCal = Calendar.getInstance().apply {
                // Resetting to 0 first gives every pick the same base date, so only the chosen
                // hour and minute differ between results. This keeps the millis comparison in
                // updateTimeTexts meaningful.
                timeInMillis = 0
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
            val mTime = newCal.timeInMillis.formatTime()
            selectTimeListener.invoke(mTime)
        }
        popup.show()
    }

    private fun submitCruiseTime() {
        // Each label is parsed with the label pattern, then reformatted by DateUtil.formatTime
        // with Locale.US.
        val start = mBinding.tvStartTime.text.toString().parseTime()?.let { DateUtil.formatTime(it, Locale.US) }
        val end = mBinding.tvEndTime.text.toString().parseTime()?.let { DateUtil.formatTime(it, Locale.US) }
        // Nothing is sent if either label fails to parse.
        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            devShareViewModel.setCruiseTime(start, end) { result ->
                if (result?.success != true) {
                    showToastMessage(result?.getTrimmedMessage())
                }
            }
        }
    }

    private fun updateTimeTexts(startStr: String, endStr: String) {
        if (startStr.isNotEmpty() && endStr.isNotEmpty()) {
            // Parsed labels share the same base date, so comparing millis compares times of day.
            // For example, 11:30 PM against 01:00 AM gives sTime > eTime, and the next-day hint
            // shows. A label that fails to parse becomes 0.
            val sTime = startStr.parseTime()?.time ?: 0
            val eTime = endStr.parseTime()?.time ?: 0
            mBinding.tvStartTime.text = startStr
            mBinding.tvEndTime.text = endStr
            mBinding.tvTomorrow.isVisible = sTime >= eTime
        }
    }

    /**
     * The labels show the time of day in the phone's 24- or 12-hour form.
     */
    private val labelPattern: String get() = if (is24HourFormat) "HH:mm" else "hh:mm a"

    /**
     * Formatting and parsing use the same labelPattern, so text written here can be parsed back by
     * parseTime.
     */
    private fun Long.formatTime(): String = DateUtil.formatDateWithPattern(this, labelPattern)

    private fun String.parseTime(): Date? =
        DateUtil.parseDate(this, labelPattern, Locale.getDefault(), TimeZone.getDefault())

}
