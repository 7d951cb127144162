/*
 * Reacts to each live status value by first cancelling any pending prompt job. Status 0 starts the
 * schedule job, syncs video clarity with the saved stream quality and, when scheduling is enabled,
 * launches a prompt loop on the main dispatcher. The job is kept in a shared reference so the next
 * emission can cancel it, and popup visibility is refreshed after every status.
 */
package com.valvodex.devices.fragment.tuya

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class StatusCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val fragment: TuyaLiveFragment,
    private val coroutineScope: CoroutineScope
) : FlowCollector<Number> {
    override suspend fun emit(status: Number) {
        // Cancelling before anything else keeps at most one prompt loop running across emissions.
        jobRef.element?.cancel()
        if (status.toInt() == 0) {
            fragment.viewModel.startScheduleJob()
            val clarityIndex = fragment.getSettingViewModel().getStreamQuality(fragment.viewModel.devId)
            if (fragment.viewModel.statusLiveData.value != clarityIndex) {
                fragment.viewModel.setVideoClarity(clarityIndex)
            }
            if (fragment.viewModel.cameraStatus.scheduleEnabled) {
                // Every three minutes ask whether to keep playing, until the dialog ends the loop
                jobRef.element = coroutineScope.launch(Dispatchers.Main) {
                    val countDown = 10L
                    while (isActive) {
                        delay(TimeUnit.MINUTES.toMillis(3))
                        ensureActive()
                        if (fragment.showPlayLongTimeDialog(countDown)) {
                            break
                        }
                    }
                }
            }
        }
        fragment.updatePopupVisibility()
    }
}
