/*
 * Keeps one Node per ID in a shared map and runs a loop that sends work station heartbeats every
 * 30 seconds while the station reports running. bindWorkStation must come before addNode, because
 * each Node keeps the work station it was given when created.
 */
package com.calverex.sdk.yu.helper

import com.calverex.sdk.device.WorkStation
import com.calverex.smart.android.common.utils.L
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object NodeManager  {
    val nodes = ConcurrentHashMap<String, Node>()
    private var workStation: WorkStation? = null
    private var heartbeatJob: Job? = null
    fun startHeartbeatTimer() {
        heartbeatJob?.cancel()
        heartbeatJob = CoroutineScope(Dispatchers.Default).launch {
            // Each loop tick goes through restartHeartbeat, which launches a fresh loop and
            // cancels this one. The isActive check below then ends it, so each heartbeat starts a
            // new 30 second wait.
            if(!isActive)return@launch
            delay(30000L)
            while (true) {
                if(workStation?.isRunning()==true){
                    restartHeartbeat()
                }
                if(!isActive)break
                delay(30000L)
            }
        }
    }
    fun resetHeartbeatTimer(){
        heartbeatJob?.cancel()
        startHeartbeatTimer()
    }
    fun stopHeartbeatTimer() {
        L.i("Yu_J_Plugin heartbeat","Stopping heartbeat timer")
        heartbeatJob?.cancel()
    }

    fun bindWorkStation(workStation: WorkStation) {
        this.workStation = workStation
    }

    fun addNode(nodeId: String) {
        // A repeated ID keeps the existing node and leaves its timer unchanged.
        if (nodes.containsKey(nodeId)) return
        val node = Node(nodeId,workStation)
        nodes[nodeId] = node
        // Counts as a first heartbeat, which starts the node's 70 second offline timeout.
        node.onHeartbeatReceived()
    }

    fun getNode(nodeId: String): Node? {
        return nodes[nodeId]
    }
    fun isEmpty(): Boolean {
        return nodes.isEmpty()
    }

    fun removeAllNodes() {
        // Stops the manager loop and every node timer before clearing, so no timeout fires for a
        // removed node.
        heartbeatJob?.cancel()
        nodes.forEach { it.value.cancelHeartbeatTimer() }
        nodes.clear()
    }
    fun removeNode(nodeId: String) {
        // An unknown ID returns null and changes nothing.
        val node = nodes.remove(nodeId)
        node?.cancelHeartbeatTimer()
    }
    fun restartHeartbeat(){
        workStation?.sendHeartbeat()
        startHeartbeatTimer()
    }

}
