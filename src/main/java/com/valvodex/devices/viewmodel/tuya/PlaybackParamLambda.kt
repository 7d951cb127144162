package com.valvodex.devices.viewmodel.tuya

import java.util.concurrent.atomic.AtomicReference

/**
 * Helper to create a new PlaybackData atomic reference
 */
internal object PlaybackParamLambda : () -> AtomicReference<TuyaLiveViewModel.PlaybackData> {
    /**
     * Each call yields a new reference whose value starts as null.
     */
    override fun invoke(): AtomicReference<TuyaLiveViewModel.PlaybackData> {
        return AtomicReference()
    }
}
