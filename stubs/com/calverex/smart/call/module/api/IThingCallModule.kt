// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the call
// module's service interface (timeouts in seconds).
package com.calverex.smart.call.module.api

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.bean.ThingCallType
import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider
import com.calverex.smart.home.sdk.callback.IThingResultCallback

interface IThingCallModule {
    fun canLaunchCall(): Boolean

    fun fetchSupportVideoCall(devId: String, callback: IThingResultCallback<Boolean>?)

    fun isCalling(): Boolean

    fun launchCall(
        targetId: String,
        timeout: Long,
        extra: Map<String, Any>,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    )

    fun launchCall(
        targetId: String,
        timeout: Long,
        type: ThingCallType,
        extra: Map<String, Any>,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    )

    fun launchUISuccess(call: ThingCall, callInterface: ICallInterface?)

    fun receiveCallMessage(call: ThingCall, success: () -> Unit, failure: (ThingCallError) -> Unit)

    fun registerCallModuleProvider(
        category: String,
        messageProvider: ICallMessageHandlerProvider,
        interfaceProvider: ICallInterfaceProvider
    )

    fun registerCallModuleProvider(category: String, interfaceProvider: ICallInterfaceProvider)

    fun registerMessageHandler()

    fun unRegisterMessageHandler()
}
