// Stand-in for a class of the device-cloud SDK (its core is not part of this app): told when a
// call's UI is up and when a call unit is done.
package com.calverex.smart.call.module.api.unit

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.unit.AbsThingCallUnit

interface ICallUnitListener {
    fun callUnitHasBeenDisposed(callUnit: AbsThingCallUnit)

    fun launchUISuccess(call: ThingCall, callInterface: ICallInterface?)
}
