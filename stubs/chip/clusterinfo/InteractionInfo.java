// Stand-in for Matter's InteractionInfo: the command function type that the cluster mappings hand out.
package chip.clusterinfo;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class InteractionInfo {

    public interface ClusterCommandFunction {
        void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments);
    }
}
