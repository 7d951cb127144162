// Stand-in for Matter's (CHIP) generated cluster structs: the network scan results of the Network
// Commissioning cluster and the fabric descriptor of the Operational Credentials cluster.
package chip.devicecontroller;

public class ChipStructs {

    public static class NetworkCommissioningClusterWiFiInterfaceScanResult {
        public Integer security;
        public byte[] ssid;
        public byte[] bssid;
        public Integer channel;
        public Integer wiFiBand;
        public Integer rssi;
    }

    public static class NetworkCommissioningClusterThreadInterfaceScanResult {
        public Long extendedPanId;
        public Integer rssi;
    }

    public static class OperationalCredentialsClusterFabricDescriptorStruct {
        public Integer vendorID;
    }
}
