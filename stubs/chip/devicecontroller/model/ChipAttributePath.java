// Stand-in for Matter's (CHIP) attribute path: endpoint, cluster and attribute ids.
package chip.devicecontroller.model;

/**
 * Unlike Matter's class, this stub defines no equals or hashCode, so two paths with equal ids
 * compare unequal.
 */
public final class ChipAttributePath {
    private final long endpointId;
    private final long clusterId;
    private final long attributeId;

    private ChipAttributePath(long endpointId, long clusterId, long attributeId) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.attributeId = attributeId;
    }

    public static ChipAttributePath newInstance(long endpointId, long clusterId, long attributeId) {
        return new ChipAttributePath(endpointId, clusterId, attributeId);
    }

    @Override
    public String toString() {
        return "Endpoint " + endpointId + ", cluster " + clusterId + ", attribute " + attributeId;
    }
}
