/*
 * Mode 0 reconnects the playback view to the camera, resumes playback only when the connection
 * state is 0 and playback data exists, then hides the time-selection area. Other modes run
 * TuyaSetDp105Handler inside the fragment's loading wrapper.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View

class TuyaPlaybackClickListener(val fragment: TuyaPlaybackFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0 -> {
                fragment.apply {
                    // When createdView returns null, no reconnect is attempted and the later steps
                    // still run.
                    binding.tuyaPlaybackView.createdView()?.also {
                        liveViewModel.connectCamera(it)
                    }
                    if (liveViewModel.connectState == 0) {
                        if (liveViewModel.playbackData.get() != null)
                            liveViewModel.playbackController.resume()
                    }
                    hideSelectTimeArea()
                }
            }
            else -> {
                // Other modes turn the camera on (DP 105 off) under a loading indicator.
                fragment.launchWithLoading {
                    TuyaSetDp105Handler(fragment).run()
                }
            }
        }
    }
}
