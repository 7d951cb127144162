/*
 * Shows a dialog pinned to the bottom at full width, with a time picker, a title text and two
 * buttons. One button only dismisses. The other passes the picker's current hour and minute to
 * timeSelectListener and then dismisses. The setters only store the title, hour format and start
 * time, and show copies them into the views, so they must be set before show is called to take
 * effect.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvodex.modular.R
import com.valvodex.modular.databinding.TimePickerView2Binding

/**
 * A bottom popup picking an hour and a minute; confirm hands them to the listener.
 */
class TimePickerPopup(context: Context) : Dialog(context, R.style.CommonDialogStyle) {

    fun interface OnTimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    @set:JvmName("updateTitle")
    var title: String? = null

    /** True shows 24 hours, false AM/PM. */
    @set:JvmName("updateHourFormat")
    var hourFormat: Boolean = true

    @set:JvmName("updateTimeSelectListener")
    var timeSelectListener: OnTimeSelectListener? = null

    private var hour = 0
    private var minute = 0

    private val binding: TimePickerView2Binding

    init {
        setContentView(R.layout.time_picker_view2)
        // The binding is built by hand from the views of the content layout, so setContentView has
        // to run first. requireViewById throws if an id is missing.
        binding = TimePickerView2Binding(
            requireViewById<ConstraintLayout>(R.id.root_layout), requireViewById<Button>(R.id.button),
            requireViewById<Button>(R.id.button1), requireViewById(R.id.time_picker), requireViewById<TextView>(R.id.text)
        )
        requireViewById<Button>(R.id.button).setOnClickListener { dismiss() }
        requireViewById<Button>(R.id.button1).setOnClickListener {
            // The picker's own values are sent rather than the hour and minute fields, so the
            // user's changes win over setTime.
            timeSelectListener?.onTimeSelected(binding.timePicker.hour, binding.timePicker.minute)
            dismiss()
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

    fun setHourFormat(is24Hour: Boolean) {
        hourFormat = is24Hour
    }

    fun setTimeSelectListener(listener: OnTimeSelectListener?) {
        timeSelectListener = listener
    }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener?) = setTimeSelectListener(listener)

    override fun show() {
        binding.text.text = title
        binding.timePicker.setIs24HourView(hourFormat)
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
        super.show()
    }
}
