// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a call's UI as
// the call module talks to it.
package com.calverex.smart.call.module.api.ui

import com.calverex.smart.call.module.api.bean.ThingCall

interface ICallInterface {
    /** Another call came in or was placed while this one is on; it was turned down. */
    fun callCancel(call: ThingCall)
}
