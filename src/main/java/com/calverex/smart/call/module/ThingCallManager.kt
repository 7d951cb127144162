/*
 * Keeps at most one active call and routes both outgoing and incoming calls through it. Providers
 * registered per key are looked up by the call's bizType first, then its category. A call unit is
 * built with that provider's message handler, its UI is launched, and the unit waits in a
 * weak-reference map until launchUISuccess promotes it into the atomic current-unit slot. While a
 * unit holds that slot, new calls are rejected with BUSY and a reject event is sent. Disposal
 * clears the slot only for the matching session, and session ids that reached the UI are
 * remembered so the same incoming call is refused later.
 */
package com.calverex.smart.call.module

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.bean.ThingCallType
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.unit.ICallUnitListener
import com.calverex.smart.call.module.api.unit.IThingCallUnit
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.call.module.api.util.ThingCallModuleUtil
import com.calverex.smart.call.module.bean.ProviderContext
import com.calverex.smart.call.module.unit.AbsThingCallUnit
import com.calverex.smart.call.module.unit.ThingCallUnitIn
import com.calverex.smart.call.module.unit.ThingCallUnitOut

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

object ThingCallManager : ICallUnitListener {
    private const val TAG = "ThingCallManager"

    /**
     * Keyed by the string given at registration; registering the same key again replaces the
     * earlier context.
     */
    private val providerMap = Collections.synchronizedMap(mutableMapOf<String, ProviderContext>())

    /**
     * Holds the one unit whose UI has launched; null means idle. Only launchUISuccess fills it,
     * through compareAndSet, so two units finishing their UI launch at the same time cannot both
     * take the slot.
     */
    private val callUnitRef: AtomicReference<IThingCallUnit> = AtomicReference()


    val curCallUnit: IThingCallUnit?
        get() = callUnitRef.get()

    /**
     * Session ids whose UI launched; entries are only ever added in this object, and receiveCall
     * refuses any id found here.
     */
    private val consumedSessionSet = Collections.synchronizedSet(mutableSetOf<String>())

    // Call units waiting for their UI to be launched, keyed by session id
    private val callUnitMap: MutableMap<String, WeakReference<IThingCallUnit>> =
        Collections.synchronizedMap(mutableMapOf<String, WeakReference<IThingCallUnit>>())

    private fun checkSessionHasConsumed(sessionId: String) = consumedSessionSet.contains(sessionId)

    /**
     * Clears the slot only when the disposed unit is the current one, so disposing a rejected or
     * pending unit leaves an active call in place; the pending map entry is dropped either way.
     */
    override fun callUnitHasBeenDisposed(callUnit: AbsThingCallUnit) {
        L.i(TAG, "callUnitHasBeenDisposed call:${callUnit.call}")
        if (callUnit.sessionId == callUnitRef.get()?.sessionId) {
            callUnitRef.set(null)
        } else {
            L.w(TAG, "sessionId does not match!")
        }
        callUnitMap.remove(callUnit.call.sessionId)
    }

    fun getProviderContext(category: String): ProviderContext? = providerMap[category]

    fun launchCall(
        targetId: String,
        type: ThingCallType,
        timeout: Long,
        extra: Map<String, Any>,
        success: () -> Unit,
        failure: (error: ThingCallError) -> Unit
    ) {
        L.i(TAG, "launchCall targetId:${targetId}")
        // The timeout arrives in milliseconds (the service multiplies seconds by 1000) and becomes
        // an absolute deadline, e.g. now 1,000,000 plus 30,000 gives 1,030,000 as the call's
        // timeout.
        val endTime = ThingCallModuleUtil.currentTimeMillis() + timeout
        val bizType = extra["bizType"] as? String ?: ""
        val category = extra["category"] as? String ?: ""

        // A non-empty bizType wins when a provider is registered for it, otherwise category is
        // used; e.g. bizType "a" unregistered and category "b" registered selects "b".
        val providerContext = if (bizType.isNotEmpty()) {
            getProviderContext(bizType) ?: getProviderContext(category)
        } else {
            getProviderContext(category)
        }

        if (providerContext != null) {

            // The session id is the user id followed by the current time, so two launches get
            // distinct ids only if that time value differs.
            val call = ThingCall(
                from = ThingCallModuleUtil.getAppDeviceId(),
                type = type,
                fromUserId = ThingCallModuleUtil.getUid(),
                toUserId = targetId,
                sessionId = ThingCallModuleUtil.getUid() + ThingCallModuleUtil.currentTime(),
                timeout = endTime,
                extra = extra,
                isLaunch = true,
            )

            L.d(TAG, "launchCall call:$call")

            val callUnit = ThingCallUnitOut(
                call,
                providerContext.messageHandlerProvider.messageHandler(call),
                this
            )

            // Only a unit already promoted by launchUISuccess counts as busy; a unit still waiting
            // for its UI sits in callUnitMap, not in the slot.
            if (callUnitRef.get() == null) {
                callUnit.launchCallUI(providerContext.interfaceProvider, success, failure)
                // A weak reference keeps the map from holding the unit alive; launchUISuccess
                // finds it again by session id.
                callUnitMap[call.sessionId] = WeakReference(callUnit)
            } else {
                L.e(
                    TAG, "launchCall fail" +
                            " last call has not finish sessionId: ${callUnitRef.get()?.sessionId}"
                )
                // Busy path: tell the other side the call is rejected, ask the active call's UI to
                // cancel this call, dispose of the new unit, then report BUSY to the caller.
                callUnit.messageHandler.sendRejectEvent(
                    call,
                    success = {},
                    failure = { _ ->
                    }
                )
                curCallUnit?.callInterface?.callCancel(call)
                callUnit.destroy()
                failure.invoke(ThingCallError.BUSY)
            }
        } else {
            L.e(TAG, "providerContext is null")
            failure.invoke(ThingCallError.GENERAL)
        }
    }

    override fun launchUISuccess(call: ThingCall, callInterface: ICallInterface?) {
        L.i(TAG, "launchUISuccess call:$call")
        val unit = callUnitMap[call.sessionId]?.get()
        // The pending unit is promoted only if no call is active; the session is marked consumed
        // only when the promotion succeeds.
        val success = callUnitRef.compareAndSet(null, unit)
        if (success) {
            unit?.callInterface = callInterface
            unit?.launchUISuccess()
            consumedSessionSet.add(call.sessionId)
        } else {
            L.e(TAG, "callUnitRef is not null")
        }
        // Removed on both branches, so a unit that lost the race is not looked up again.
        callUnitMap.remove(call.sessionId)
    }

    fun receiveCall(call: ThingCall, success: (() -> Unit)? = null, failure: ((error: ThingCallError) -> Unit)? = null) {
        // A session that already reached the UI gets ALREADY_ANSWERED instead of opening a second
        // unit for the same call.
        if (checkSessionHasConsumed(call.sessionId)) {
            L.w(TAG, "receiveCall sessionId has been consumed")
            failure?.invoke(ThingCallError.ALREADY_ANSWERED)
            return
        }
        val bizType = call.bizType as? String ?: ""
        val category = call.category as? String ?: ""
        val providerContext = if (bizType.isNotEmpty()) {
            getProviderContext(bizType) ?: getProviderContext(category)
        } else {
            getProviderContext(category)
        }
        L.i(TAG, "receiveCall call:$call providerContext:$providerContext")
        // With no matching provider, the method returns without invoking either callback.
        providerContext?.let {
            val callUnit = ThingCallUnitIn(
                call,
                it.messageHandlerProvider.messageHandler(call),
                this
            )

            if (callUnitRef.get() == null) {
                // A UI launch failure is only logged here; the caller's failure callback is not
                // invoked on this path.
                callUnit.launchCallUI(it.interfaceProvider, success = {
                    L.d(TAG, "receiveCall success")
                    success?.invoke()
                }, failure = {
                    L.d(TAG, "receiveCall failed:${it.name}")
                })
                callUnitMap[call.sessionId] = WeakReference(callUnit)
            } else {
                // Unlike launchCall, the caller hears BUSY before the reject event is sent and the
                // unit is destroyed.
                failure?.invoke(ThingCallError.BUSY)
                curCallUnit?.callInterface?.callCancel(call)
                L.d(TAG, "receiveCall failed callUnitRef not null")
                callUnit.messageHandler.sendRejectEvent(
                    call,
                    success = {  },
                    failure = {}
                )
                callUnit.destroy()
            }
        }
    }

    fun registerCallModuleProvider(category: String, providerContext: ProviderContext) {
        L.d(TAG, "registerCallModuleProvider category:$category providerContext:$providerContext")
        providerMap[category] = providerContext
    }
}
