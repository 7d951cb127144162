/*
 * A ten-second CountDownTimer with one-second ticks that do nothing. When it finishes, it shows
 * the Wi-Fi search refresh icon, hides the loading view and clears the fragment's timer reference.
 */
package com.valvodex.devices.fragment.adddev

import android.os.CountDownTimer
import android.view.View

internal class StartCountdownTimer(val fragment: AddDeviceFragment) : CountDownTimer(10000L, 1000L) {
    override fun onFinish() {
        fragment.binding.layoutWifiSearch.ivRefresh.run {
            visibility = View.VISIBLE
        }
        fragment.binding.layoutWifiSearch.loading.run {
            visibility = View.GONE
        }
        fragment.countDownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
