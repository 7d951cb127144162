// Stand-in for Matter's event state: one event read from a device.
package chip.devicecontroller.model;

public final class EventState {
    private final long eventNumber;
    private final Object value;

    public EventState(long eventNumber, Object value) {
        this.eventNumber = eventNumber;
        this.value = value;
    }

    public long getEventNumber() {
        return eventNumber;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return eventNumber + ": " + value;
    }
}
