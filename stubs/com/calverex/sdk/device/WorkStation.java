// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the local
// station that the Yu nodes report to. It is not started here, so it reports not running, a
// heartbeat goes nowhere, and the nodes it is told are offline are kept.
package com.calverex.sdk.device;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WorkStation {
    private final Set<String> offlineNodes = ConcurrentHashMap.newKeySet();

    public boolean isRunning() { return false; }

    public void sendHeartbeat() {}

    public void offlineNode(String nodeId) { offlineNodes.add(nodeId); }
}
