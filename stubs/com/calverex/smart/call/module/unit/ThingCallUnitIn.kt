// Stand-in for the device-cloud SDK's incoming call unit (its core is not part of this app): once
// its UI is up, the caller is told that this app rings.
package com.calverex.smart.call.module.unit

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.message.ICallMessageHandler
import com.calverex.smart.call.module.api.unit.ICallUnitListener

class ThingCallUnitIn(
    call: ThingCall,
    messageHandler: ICallMessageHandler,
    listener: ICallUnitListener,
) : AbsThingCallUnit(call, messageHandler, listener) {

    override fun launchUISuccess() {
        messageHandler.sendRingEvent(call, OnRingNoOpAction, OnRingErrorHandler)
    }
}
