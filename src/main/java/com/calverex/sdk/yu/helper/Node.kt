/*
 * Tracks one node's heartbeat deadline. Each heartbeat cancels the pending timeout and starts a
 * new 70 second one. A timeout that runs to the end asks the work station to take the node
 * offline.
 */
package com.calverex.sdk.yu.helper

import com.calverex.sdk.device.WorkStation
import com.calverex.smart.android.common.utils.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Node(
    val nodeId: String,
    private val workStation: WorkStation?
) {
    /**
     * Once set it is never cleared.
     */
    @Volatile
    private var heartbeatReceived = false
    private var heartbeatJob: Job? = null

    fun startHeartbeatTimeout() {
        // The earlier job is not cancelled here, and resetHeartbeatTimer does that first.
        heartbeatJob = CoroutineScope(Dispatchers.Default).launch {
            delay(70000)
            L.d("Yu_J_Plugin heartbeat", "Node $nodeId checking heartbeats")
            if (isActive) {
                L.d(
                    "Yu_J_Plugin heartbeat",
                    "Node $nodeId did not receive heartbeat in time, setting devices offline"
                )
                // With a null work station the timeout only logs.
                workStation?.offlineNode(nodeId)
            } else {
                L.d("Yu_J_Plugin heartbeat", "Node $nodeId received heartbeat in time")
            }
        }
    }


    fun resetHeartbeatTimer() {
        // Until the first heartbeat this does nothing, so it cannot start a timer by itself.
        if (!heartbeatReceived) return
        heartbeatJob?.cancel()
        startHeartbeatTimeout()
    }

    fun onHeartbeatReceived() {
        L.d("Yu_J_Plugin heartbeat", "Node $nodeId received heartbeat")
        heartbeatReceived = true
        resetHeartbeatTimer()
    }

    fun cancelHeartbeatTimer() {
        heartbeatJob?.cancel()
    }
}
