/*
 * Bundles the two providers a call needs. The message handler provider defaults to a new
 * CenterControlMessageHandlerProvider, so callers must supply only the interface provider.
 */
package com.calverex.smart.call.module.bean

import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider
import com.calverex.smart.call.module.message.CenterControlMessageHandlerProvider

data class ProviderContext(
    val messageHandlerProvider: ICallMessageHandlerProvider = CenterControlMessageHandlerProvider(),
    val interfaceProvider: ICallInterfaceProvider
)
