// Stand-in for Matter's platform mDNS callback (the CHIP library, not served): what a resolved or
// failed mDNS query is handed back to. The app only carries it with a pending resolve.
package chip.platform;

public interface ChipMdnsCallback {
}
