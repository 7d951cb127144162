// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the message
// handler a call's events go through.
package com.calverex.smart.call.module.api.message

import com.calverex.smart.call.module.api.bean.ThingCall

interface ICallMessageHandlerProvider {
    fun messageHandler(call: ThingCall): ICallMessageHandler
}
