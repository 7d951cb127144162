/*
 * Obtains a camera message object from the IPC SDK when an instance is constructed.
 */
package com.valvodex.modular.request.tuya

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage

class TuyaEventRequest {

    lateinit var cameraMessage: IThingCameraMessage
    init {

        // If getMessage returns null the block is skipped, and reading cameraMessage later throws
        // UninitializedPropertyAccessException.
        ThingIPCSdk.getMessage()?.apply {

            cameraMessage = createCameraMessage()

        }

    }


}
