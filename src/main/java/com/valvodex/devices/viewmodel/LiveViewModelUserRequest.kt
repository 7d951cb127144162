/*
 * A shared function object that returns a new XmRequest on each call.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.xm.XmRequest

class LiveViewModelUserRequest : () -> XmRequest {
    companion object {
        val instance = LiveViewModelUserRequest()
    }

    override fun invoke(): XmRequest = XmRequest()
}
