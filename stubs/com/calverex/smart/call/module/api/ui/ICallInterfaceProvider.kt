// Stand-in for a class of the device-cloud SDK (its core is not part of this app): opens the UI of
// a call; the UI reports itself through IThingCallModule.launchUISuccess.
package com.calverex.smart.call.module.api.ui

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError

interface ICallInterfaceProvider {
    fun launchCallUI(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)
}
