// Stand-in for Matter's (CHIP) open-commissioning-window callback; the stand-in controller only
// ever reports the failure.
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);
}
