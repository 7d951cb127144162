// Stand-in for Matter's (CHIP) device attestation delegate: told the outcome of a device's
// attestation during commissioning.
package chip.devicecontroller;

public interface DeviceAttestationDelegate {
    void onDeviceAttestationCompleted(long devicePtr, AttestationInfo attestationInfo, int errorCode);
}
