// Stand-in for Matter's (CHIP) commissionable node found by the controller's own mDNS browse; the
// stand-in controller browses nothing, so none is ever made.
package chip.devicecontroller;

public final class DiscoveredDevice {
}
