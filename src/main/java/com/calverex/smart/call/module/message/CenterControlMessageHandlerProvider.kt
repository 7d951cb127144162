/*
 * Gives the same CenterControlMessageHandler object for any ThingCall. The call argument is never
 * read.
 */
package com.calverex.smart.call.module.message

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.message.ICallMessageHandler
import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider

/**
 * Every call's events go through the one center-control handler.
 */
internal class CenterControlMessageHandlerProvider : ICallMessageHandlerProvider {
    /**
     * No constructor is called here, so each call shares one instance.
     */
    override fun messageHandler(call: ThingCall): ICallMessageHandler = CenterControlMessageHandler
}
