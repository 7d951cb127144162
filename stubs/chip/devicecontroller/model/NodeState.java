// Stand-in for Matter's node state: what a read of a device returned, endpoint by endpoint.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class NodeState {
    private final Map<Integer, EndpointState> endpoints = new HashMap<>();

    public Map<Integer, EndpointState> getEndpointStates() {
        return endpoints;
    }

    public static void a(StringBuilder builder, Integer endpointId, EndpointState state) {
        builder.append("Endpoint ").append(endpointId).append(" {\n").append(state).append("}\n");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        endpoints.forEach((id, state) -> a(builder, id, state));
        return builder.toString();
    }
}
