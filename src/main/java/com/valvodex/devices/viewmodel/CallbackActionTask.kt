/*
 * Runs one of three deferred calls, picked by mode, casting the untyped first and second arguments
 * to the types that call needs. The secondary constructor fixes mode 2 with typed parameters. With
 * the primary constructor, wrong argument types fail with ClassCastException only when run
 * executes.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.utils.ConnectStateController
import com.calverex.sdk.home.OooOOO
import com.calverex.sdk.home.o000O000
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P

class CallbackActionTask(
    private val mode: Int,
    private val first: Any,
    private val second: Any?,
    private val flag: Boolean
) : Runnable {

    constructor(
        controller: ThingSmartCameraP2P, clearCache: Boolean,
        controllerCallback: OperationDelegateCallBack
    ) : this(2, controller, controllerCallback, clearCache)

    override fun run() {
        when (mode) {
            0 -> {
                (first as PlaybackViewModel).closeP2p(
                    second as ConnectStateController,
                    flag
                )
            }

            1 -> {
                OooOOO.a(first as OooOOO, second as o000O000?, flag)
            }

            else -> {
                // Any mode other than 0 and 1 lands here, not only 2.
                ThingSmartCameraP2P.h(
                    first as ThingSmartCameraP2P,
                    flag,
                    second as OperationDelegateCallBack?
                )
            }
        }
    }
}
