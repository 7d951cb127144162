// Stand-in for Matter's generated cluster write mapping: with no device behind it, each command handler does nothing and each callback supplier gives a fresh placeholder.
package chip.devicecontroller;

import java.util.Map;

/**
 * Every handler here has an empty body, so it ignores its cluster, callback and arguments, writes
 * no attribute and never calls the callback. In Matter's generated class, a write handler hands
 * the argument value and the callback to the cluster's write-attribute command.
 */
public final class ClusterWriteMapping {
    private ClusterWriteMapping() {
    }

    public static void A1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void C1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void D2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void E(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    /**
     * This supplier gives a plain Object, which matches no callback interface, whereas Matter's
     * supplier gives a callback object.
     */
    public static Object G0() {
        return new Object();
    }

    public static void I0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void I2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void J(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void R1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void T2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void U1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void V1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void W0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Y0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void a0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void b2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void c1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void d0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void d1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void e1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void f1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void g0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void g2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void l2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void n2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void q1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void r2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void u2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void v0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void x(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void z(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }
}
