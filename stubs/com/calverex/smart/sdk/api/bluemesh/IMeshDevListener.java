// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what the nodes
// of a Bluetooth mesh report while it is watched.
package com.calverex.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {
    void onDpUpdate(String nodeId, String dps, boolean isFromLocal);
    void onStatusChanged(List<String> online, List<String> offline, String gwId);
    void onNetworkStatusChanged(String devId, boolean status);
    void onRawDataUpdate(byte[] bytes);
    void onDevInfoUpdate(String devId);
    void onRemoved(String devId);
}
