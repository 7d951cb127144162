/*
 * Starts playback of a chosen time range, but only while connectState is 0.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.viewmodel.tuya.TuyaLiveViewModel

internal class TuyaPlaybackStartAction(
    private val fragment: TuyaPlaybackFragment,
    private val start: Long,
    private val end: Long,
    private val current: Long,
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.liveViewModel
        if (vm.connectState != 0) {
            return
        }
        // toInt keeps only the low 32 bits of each Long, so the values must fit in Int range.
        vm.playbackData.set(TuyaLiveViewModel.PlaybackData(start.toInt(), end.toInt(), current.toInt()))
        vm.playbackController.start()
    }
}
