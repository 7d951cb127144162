// Stand-in for Matter's (CHIP) connected-device callback holder: how the controller reports
// whether an operational session to a device could be had.
package chip.devicecontroller;

public class GetConnectedDeviceCallbackJni {

    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}
