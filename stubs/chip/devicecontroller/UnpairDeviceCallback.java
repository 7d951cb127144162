// Stand-in for Matter's (CHIP) unpair callback; the stand-in controller only ever reports the
// failure.
package chip.devicecontroller;

public interface UnpairDeviceCallback {
    void onError(int status, long remoteDeviceId);
}
