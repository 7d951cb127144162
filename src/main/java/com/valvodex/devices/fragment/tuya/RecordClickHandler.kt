/*
 * Toggles recording only when the flag is true and liveStatus is 0: it starts the record
 * controller if not recording and stops it otherwise.
 */
package com.valvodex.devices.fragment.tuya

internal class RecordClickHandler(private val fragment: TuyaLiveFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(recording: Boolean) {
        if (recording && fragment.viewModel.liveStatus == 0) {
            if (!fragment.viewModel.cameraStatus.isRecording) {
                fragment.viewModel.recordController.start()
            } else {
                fragment.viewModel.recordController.stop()
            }
        }
    }
}
