// Stand-in for Matter's (CHIP) device attestation data (certificates and statement a device sends
// while it is commissioned); no device is reached on this host, so none is ever filled.
package chip.devicecontroller;

public final class AttestationInfo {
}
