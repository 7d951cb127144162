package com.valvodex.modular.widget.timepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker

/**
 * The hour and minute wheels of the time picker popup.
 */
class TimePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TimePicker(context, attrs)
