// Stand-in for Matter's cluster state: a cluster's attributes and events by id, printed one per line.
package chip.devicecontroller.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClusterState {
    private final Map<Long, AttributeState> attributes = new HashMap<>();
    private final Map<Long, ArrayList<EventState>> events = new HashMap<>();

    public Map<Long, AttributeState> getAttributeStates() {
        return attributes;
    }

    public Map<Long, ArrayList<EventState>> getEventStates() {
        return events;
    }

    public static void c(StringBuilder builder, Long attributeId, AttributeState state) {
        builder.append("Attribute ").append(attributeId).append(": ").append(state).append('\n');
    }

    public static void a(StringBuilder builder, Long eventId, ArrayList<EventState> states) {
        states.forEach(state -> b(builder, eventId, state));
    }

    public static void b(StringBuilder builder, Long eventId, EventState state) {
        builder.append("Event ").append(eventId).append(": ").append(state).append('\n');
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        attributes.forEach((id, state) -> c(builder, id, state));
        events.forEach((id, states) -> a(builder, id, states));
        return builder.toString();
    }
}
