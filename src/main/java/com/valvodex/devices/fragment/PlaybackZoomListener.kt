/*
 * Handles a plain tap on the two playback zoom layouts, with mode 0 for the first and any other
 * value for the second. A tap on a zoomed view only resets the zoom. Otherwise the tap either
 * swaps the screen layout through the saved player config or toggles the control bar.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.widget.ZoomLayout

class PlaybackZoomListener(private val fragment:PlaybackFragment,private val mode:Int) : ZoomLayout.ZoomJustClickListener {

    override fun onJustClick(isZoomed: Boolean) {
        when(mode) {
            0 -> {
                fragment.apply {
                    if (isZoomed) {
                        binding.layoutLiveRootZoom.resetZoom()
                    } else {
                        val cfg= playbackViewModel.getPlayerConfig()
                        // A null config counts as not swapped, so the tap just toggles the control
                        // bar.
                        if (cfg?.swapScreen == true) {
                            cfg.swapScreen = false
                            playbackViewModel.savePlayerConfig(cfg)
                            relayoutPlayer()
                        } else {
                            playerController.updateControlBarVisibility()
                        }
                    }
                }

            }
            else -> {
                fragment.apply {
                    if (isZoomed) {
                        binding.layoutLiveRootZoom2.resetZoom()
                    } else {
                        // The second view reacts only in orientation 0. In any other orientation,
                        // or when it is null, a tap on the unzoomed view does nothing.
                        if ( playbackViewModel.screenOrientationLive.value == 0) {
                            val cfg = playbackViewModel.getPlayerConfig()
                            if (cfg?.swapScreen == false) {
                                cfg.swapScreen = true
                                playbackViewModel.savePlayerConfig(cfg)
                                relayoutPlayer()
                            } else {
                                playerController.updateControlBarVisibility()
                            }
                        }
                    }
                }
            }
        }

    }

}
