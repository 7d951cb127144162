// Stand-in for Matter's (CHIP) attribute write request (no caller builds one here).
package chip.devicecontroller.model;

public final class AttributeWriteRequest {
}
