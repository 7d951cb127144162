// Stand-in for Matter's endpoint state: an endpoint's clusters by id.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class EndpointState {
    private final Map<Long, ClusterState> clusters = new HashMap<>();

    public Map<Long, ClusterState> getClusterStates() {
        return clusters;
    }

    public static void a(StringBuilder builder, Long clusterId, ClusterState state) {
        builder.append("Cluster ").append(clusterId).append(" {\n").append(state).append("}\n");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        clusters.forEach((id, state) -> a(builder, id, state));
        return builder.toString();
    }
}
