// Stand-in for Matter's (CHIP) event path (no caller builds one here).
package chip.devicecontroller.model;

public final class ChipEventPath {
}
