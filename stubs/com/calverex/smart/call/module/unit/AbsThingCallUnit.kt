// Stand-in for the device-cloud SDK's call unit (its core is not part of this app): one call with
// its message handler; it opens the call's UI through the interface provider, starts the call
// once the UI is up and tells its listener when it is done.
package com.calverex.smart.call.module.unit

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.message.ICallMessageHandler
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider
import com.calverex.smart.call.module.api.unit.ICallUnitListener
import com.calverex.smart.call.module.api.unit.IThingCallUnit

abstract class AbsThingCallUnit(
    val call: ThingCall,
    val messageHandler: ICallMessageHandler,
    private val listener: ICallUnitListener,
) : IThingCallUnit {

    override val sessionId: String
        get() = call.sessionId

    override var callInterface: ICallInterface? = null

    fun launchCallUI(
        interfaceProvider: ICallInterfaceProvider,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        interfaceProvider.launchCallUI(call, success, failure)
    }

    fun destroy() {
        callInterface = null
        listener.callUnitHasBeenDisposed(this)
    }
}
