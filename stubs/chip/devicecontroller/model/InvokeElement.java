// Stand-in for Matter's (CHIP) command invoke element (no caller builds one here).
package chip.devicecontroller.model;

public final class InvokeElement {
}
