// Stand-in for Matter's (CHIP) command invoke callback; the stand-in controller only ever reports
// the failure of an invoke.
package chip.devicecontroller;

public interface InvokeCallback {
    void onError(Exception e);
}
