package com.valvodex.messgecenter

import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.utils.TimeUtils

/**
 * The time of day of a message, after its relative day, as the device's 12/24-hour setting shows it.
 */
fun Fragment.formatTime(timeMillis: Long): String = TimeUtils.formatTime(requireContext(), timeMillis)
