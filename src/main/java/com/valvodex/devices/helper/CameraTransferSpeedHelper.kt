/*
 * Measures transfer speed from byte arrays added to downloadSpeedBytes and reports it in KB once a
 * second on the main thread. A Timer thread sums and empties the list every second into
 * speedBytesPerSecond. That field is volatile because a coroutine on Dispatchers.Default reads it
 * and posts it through the callback. The timer locks the list while summing, so additions need the
 * same lock. onStop cancels both the timer and the coroutine.
 */
package com.valvodex.devices.helper

import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraTransferSpeedHelper {

    @Volatile
    var speedBytesPerSecond: Long = 0

    var processingJob: Job? = null

    var timer: Timer? = null

    val downloadSpeedBytes = mutableListOf<ByteArray>()

    fun startProcessing(callback: (Long) -> Unit) {
        downloadSpeedBytes.clear()
        speedBytesPerSecond = 0
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                var total = 0L
                synchronized(downloadSpeedBytes) {
                    downloadSpeedBytes.forEach {
                        total += it.size
                    }
                    downloadSpeedBytes.clear()
                }
                speedBytesPerSecond = total
            }
        }, 1000, 1000)
        processingJob = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    // Integer division rounds down: 2500 bytes gives 2 KB, and anything under 1024
                    // bytes shows as 0.
                    val speedKBytes = speedBytesPerSecond / 1024
                    callback.invoke(speedKBytes)
                }
            }
        }
    }

    /** Stops the once-a-second count and its posting. */
    fun onStop() {
        timer?.cancel()
        processingJob?.cancel()
    }
}
