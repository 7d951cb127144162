// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.call.module.api.message

import com.calverex.smart.call.module.api.bean.EventMessage

interface ICallMessageHandlerListener {
    fun receiveMessage(message: EventMessage)
}
