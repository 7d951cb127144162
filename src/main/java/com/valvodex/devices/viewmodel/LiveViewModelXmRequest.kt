/*
 * A shared function object that returns a new XmDeviceRequest each time it is invoked.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.xm.XmDeviceRequest

class LiveViewModelXmRequest : () -> XmDeviceRequest {
    companion object {
        val instance = LiveViewModelXmRequest()
    }

    override fun invoke(): XmDeviceRequest = XmDeviceRequest()
}
