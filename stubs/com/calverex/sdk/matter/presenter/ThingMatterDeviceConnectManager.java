// Stand-in for a class of the device-cloud SDK (its core is not part of this app): keeps the
// user's Matter devices connected; a connection is asked of the device controller.
package com.calverex.sdk.matter.presenter;

public class ThingMatterDeviceConnectManager implements com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager {
    public static final ThingMatterDeviceConnectManager INSTANCE = new ThingMatterDeviceConnectManager();
    public boolean isOnline(java.lang.String p0) { return false; }
    private final java.util.List<com.calverex.smart.sdk.api.MatterOnlineListener> onlineListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Listeners of the devices' online changes (no device comes online without a Matter session). */
    public void registerMatterOnlineListener(com.calverex.smart.sdk.api.MatterOnlineListener listener) { onlineListeners.add(listener); }
    /** Asks the device controller for a session with the node; the controller says whether it has one. */
    public void getConnectedDevicePointer(long fabricId, long nodeId, com.calverex.sdk.matter.api.ConnectedDeviceCallback callback) {
        chip.devicecontroller.ChipDeviceController controller = com.calverex.sdk.matterlib.FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            callback.onConnectionFailure(nodeId, "Device controller uninitialized.");
            return;
        }
        controller.getConnectedDevicePointer(nodeId, new chip.devicecontroller.GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) { callback.onDeviceConnected(devicePointer); }

            @Override
            public void onConnectionFailure(long failedNodeId, Exception error) { callback.onConnectionFailure(failedNodeId, String.valueOf(error.getMessage())); }
        });
    }
    private final java.util.Map<String, Long> operationalDeviceMap = new java.util.concurrent.ConcurrentHashMap<>();
    /** The devices found on the operational network, by device id (none without a Matter fabric). */
    public java.util.Map<String, Long> getOperationalDeviceMap() { return operationalDeviceMap; }
    public void disconnect(java.lang.String p0) {}
    public void unregisterMatterOnlineListener(com.calverex.smart.sdk.api.MatterOnlineListener listener) { onlineListeners.remove(listener); }
}
