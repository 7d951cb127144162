// Stand-in for the device-cloud SDK's outgoing call unit (its core is not part of this app): once
// its UI is up, the call is sent to the callee.
package com.calverex.smart.call.module.unit

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.message.ICallMessageHandler
import com.calverex.smart.call.module.api.unit.ICallUnitListener

class ThingCallUnitOut(
    call: ThingCall,
    messageHandler: ICallMessageHandler,
    listener: ICallUnitListener,
) : AbsThingCallUnit(call, messageHandler, listener) {

    override fun launchUISuccess() {
        // A call the cloud does not take ends here.
        messageHandler.sendCallEvent(call, {}) { destroy() }
    }
}
