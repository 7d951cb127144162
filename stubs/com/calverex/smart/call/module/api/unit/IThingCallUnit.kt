// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one call and
// its UI, as the call manager holds it.
package com.calverex.smart.call.module.api.unit

import com.calverex.smart.call.module.api.ui.ICallInterface

interface IThingCallUnit {
    val sessionId: String

    var callInterface: ICallInterface?

    /** The call's UI is up: the call starts. */
    fun launchUISuccess()
}
