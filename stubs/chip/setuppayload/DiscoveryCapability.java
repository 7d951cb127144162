// Stand-in for a class of the Matter (CHIP) SDK, which is not served: how a device can
// be found for commissioning (bits 0, 1 and 2 of a QR code's discovery field).
package chip.setuppayload;

public enum DiscoveryCapability {
    SOFT_AP, BLE, ON_NETWORK
}
