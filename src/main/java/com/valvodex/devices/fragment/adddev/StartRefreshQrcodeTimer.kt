/*
 * Starts a coroutine in the receiver scope that wakes every 590 seconds. While the fragment's step
 * is 1, it fetches a new bind token and reloads the QR code image with it; once step is anything
 * else, it cancels itself.
 */
package com.valvodex.devices.fragment.adddev

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun CoroutineScope.startRefreshQrcodeTimer(fragment: AddTuyaCameraFragment) = launch {
    while (isActive) {
        delay(590 * 1000)
        ensureActive()
        // Stop refreshing once the fragment has left step 1
        if (fragment.step != 1) {
            cancel()
        } else {
            fragment.viewModel.getBindDeviceToken {
                // The step is checked again in the callback because it may change while the token
                // request runs. Null data loads an empty string.
                if (it.success && fragment.step == 1) {
                    fragment.viewModel.loadQRCode(
                        fragment.binding.layoutWifiQrcode.ivQrcode,
                        it.data as String? ?: ""
                    )
                }
            }
        }
    }
}
