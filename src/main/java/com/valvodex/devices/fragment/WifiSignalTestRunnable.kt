/*
 * Starts the P2P connection and player for the Wi-Fi signal test fragment, tagging the connection
 * with the fragment's class simple name or an empty string. Modes 0 and 2 only start a new thread
 * that runs mode 1 or 3. Mode 3, and any unlisted mode, also wakes the camera.
 */
package com.valvodex.devices.fragment

class WifiSignalTestRunnable(
    val fragment: WifiSignalTestFragment,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Modes 0 and 2 move the blocking work off the caller's thread.
                Thread(WifiSignalTestRunnable(fragment, 1)).start()
            }

            1 -> {
                fragment.liveViewModel.connectP2p(WifiSignalTestFragment::class.simpleName.orEmpty())
                fragment.setupAudioAndPlayer()
            }

            2 -> {
                Thread(WifiSignalTestRunnable(fragment, 3)).start()
            }

            else -> {
                fragment.liveViewModel.connectP2p(WifiSignalTestFragment::class.simpleName.orEmpty())
                fragment.setupAudioAndPlayer()
                fragment.liveViewModel.wakeUpCamera()
            }
        }
    }
}
