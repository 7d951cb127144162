package com.valvodex.devices.fragment.adddev

import android.app.Activity
import com.flyco.roundview.RoundTextView

/**
 * The last add-station guide page counts down on its next button before it can be pressed: each
 * tick shows the remaining seconds on it, and stopAnv ends the countdown.
 * Nothing changes once the screen has left its activity (activity is null).
 */
fun RoundTextView.updateButtonText(activity: Activity?, text: String) {
    if (activity == null) return
    isEnabled = false
    setText(text)
}

/**
 * Ends the countdown: the next button can be pressed again.
 */
fun RoundTextView.stopAnv() {
    isEnabled = true
}
