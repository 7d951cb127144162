package com.valvodex.devices.fragment.tuya

/**
 * Desconecta la cámara a través del liveViewModel del fragmento.
 */
class DisconnectInBackgroundTask(
    private val fragment: TuyaPlaybackFragment
) {
    /**
     * Suspends the caller until the view model's disconnect completes.
     */
    suspend fun run() {
        fragment.liveViewModel.blockingDisconnectCamera()
    }
}
