// Stand-in for Matter's (CHIP) network location of a device (address and port); the stand-in
// controller knows no device address, so none is ever made.
package chip.devicecontroller;

public final class NetworkLocation {
}
