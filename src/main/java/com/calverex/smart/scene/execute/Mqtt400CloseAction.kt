/*
 * Closes MQTT monitoring for one scene action by unregistering the given retain-channel listener
 * and logging the batch and action id.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.scene.model.action.SceneAction

internal class Mqtt400CloseAction(
    private val listener: IThingMqttRetainChannelListener,
    private val batchNo: Int,
    private val action: SceneAction,
) : () -> Unit {
    override fun invoke() {
        // When no channel instance is available, nothing is unregistered, but the close is still
        // logged.
        getMqttChannelInstance()?.unRegisterMqttRetainChannelListener(
            listener
        )
        L.e(
            "ExecuteScene.execute", StringBuilder()
                .append("ai_energyAction{batchNo: ")
                .append(batchNo)
                .append("} actionId:")
                .append(action.id)
                .append(" monitorMqtt400 close.")
                .toString()
        )
    }
}
