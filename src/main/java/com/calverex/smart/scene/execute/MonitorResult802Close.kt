/*
 * Cleanup callback, invoked as a plain function, that unregisters the given listener from the
 * current retained MQTT channel and logs the close.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener

internal class MonitorResult802Close(
    private val listener: IThingMqttRetainChannelListener?,
    private val batchNo: Int
) : () -> Unit {
    override fun invoke() {
        // With no channel instance, nothing is unregistered.
        val mqttChannel = getMqttChannelInstance()
        mqttChannel?.unRegisterMqttRetainChannelListener(listener)
        L.e("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} monitorMqtt802 close.")
    }
}
