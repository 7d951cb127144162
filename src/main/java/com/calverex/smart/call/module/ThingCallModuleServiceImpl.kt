/*
 * Exposes the call module as a component service by forwarding to ThingCallManager,
 * CenterControlMessageHandler and VideoCallBusiness. Busy state is read from the manager's current
 * unit. Outgoing launches convert the timeout from seconds to milliseconds before reaching the
 * manager. Incoming call messages go to the message handler rather than straight to the manager,
 * and provider registration wraps the given providers in a ProviderContext stored under a category
 * key.
 */
package com.calverex.smart.call.module

import android.app.Application

import androidx.annotation.Keep

import com.calverex.sdk.core.AbstractComponentService
import com.calverex.smart.call.module.api.IThingCallModule
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.bean.ThingCallType
import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.call.module.bean.ProviderContext
import com.calverex.smart.call.module.business.VideoCallBusiness
import com.calverex.smart.call.module.message.CenterControlMessageHandler
import com.calverex.smart.components.annotation.ThingComponentsService
import com.calverex.smart.home.sdk.callback.IThingResultCallback

@ThingComponentsService(IThingCallModule::class)
@Keep
class ThingCallModuleServiceImpl : AbstractComponentService(),IThingCallModule {

    private val TAG = "ThingCallModuleServiceImpl"

    /**
     * True only when no unit holds the manager's slot; a call whose UI is still launching does not
     * block a new one here.
     */
    override fun canLaunchCall(): Boolean {
        L.d(TAG,"canLaunchCall")
        return ThingCallManager.curCallUnit == null
    }

    override fun dependencies() {}

    override fun fetchSupportVideoCall(
        devId: String,
        callback: IThingResultCallback<Boolean>?
    ) {
        VideoCallBusiness().getTwoWayCallAbility(devId, callback)
    }

    override fun init(app: Application?) {}

    /**
     * The exact negation of canLaunchCall, since both read the same slot.
     */
    override fun isCalling(): Boolean {
        L.d(TAG,"isCalling")
        return ThingCallManager.curCallUnit != null
    }

    override fun launchCall(
        targetId: String,
        timeout: Long,
        extra: Map<String, Any>,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        L.d(TAG,"launchCall targetId:$targetId timeout:$timeout extra:$extra")
        // This overload always uses oneToOne and takes the timeout in seconds, e.g. 30 becomes
        // 30,000 ms before the manager adds it to the current time.
        ThingCallManager.launchCall(
            targetId,
            ThingCallType.oneToOne,
            timeout * 1000,
            extra,
            success,
            failure
        )
    }

    override fun launchUISuccess(call: ThingCall, callInterface: ICallInterface?) {
        ThingCallManager.launchUISuccess(call, callInterface)
    }

    override fun receiveCallMessage(
        call: ThingCall,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // The call and both callbacks are handed to CenterControlMessageHandler.setup instead of
        // ThingCallManager.receiveCall.
        CenterControlMessageHandler.setup(call, success, failure)
    }

    override fun registerCallModuleProvider(
        category: String,
        messageProvider: ICallMessageHandlerProvider,
        interfaceProvider: ICallInterfaceProvider
    ) {
        ThingCallManager.registerCallModuleProvider(
            category, ProviderContext(messageProvider, interfaceProvider)
        )
    }

    /**
     * Paired with unRegisterMessageHandler below; both only forward to
     * CenterControlMessageHandler's listener methods.
     */
    override fun registerMessageHandler() {
        CenterControlMessageHandler.registerMQListener()
    }

    override fun unRegisterMessageHandler() {
        CenterControlMessageHandler.unRegisterMQListener()
    }

    override fun registerCallModuleProvider(
        category: String,
        interfaceProvider: ICallInterfaceProvider
    ) {
        // Only the interface provider is given, so the message provider is left to
        // ProviderContext's default, which the manager later calls messageHandler on for each
        // call.
        ThingCallManager.registerCallModuleProvider(
           category,
            ProviderContext(interfaceProvider = interfaceProvider)
        )
    }

    override fun launchCall(
        targetId: String,
        timeout: Long,
        type: ThingCallType,
        extra: Map<String, Any>,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // Same seconds-to-milliseconds conversion as the other overload, but with the call type
        // chosen by the caller.
        ThingCallManager.launchCall(targetId,type, timeout * 1000,extra, success, failure)
    }



}
