// Stand-in for Matter's attribute state: the value read from a device attribute.
package chip.devicecontroller.model;

public final class AttributeState {
    private final Object value;

    public AttributeState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
