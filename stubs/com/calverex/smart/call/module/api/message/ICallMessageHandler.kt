// Stand-in for a class of the device-cloud SDK (its core is not part of this app): sends a call's
// events to the cloud and hands received ones to its listeners.
package com.calverex.smart.call.module.api.message

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError

interface ICallMessageHandler {
    var listeners: MutableList<ICallMessageHandlerListener>

    fun add(listener: ICallMessageHandlerListener)

    fun remove(listener: ICallMessageHandlerListener)

    fun registerMQListener()

    fun unRegisterMQListener()

    fun sendAnswerEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendBusyEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendCallEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendCancelEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendHangUpEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendHeartBeatEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendNotAnsweredEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendRejectEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendRingEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun sendStopEvent(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    /** Takes an incoming call once the cloud confirms its session is still calling. */
    fun setup(call: ThingCall, success: (() -> Unit)?, failure: ((ThingCallError) -> Unit)?)
}
