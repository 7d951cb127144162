// Stand-in for Matter's generated cluster classes: the base type every cluster command is sent through (no device behind it).
package chip.devicecontroller;

public class ChipClusters {

    public abstract static class BaseChipCluster {
    }
}
