// Stand-in for Matter's generated cluster classes: the base type every cluster command is sent
// through, and the commissioning clusters the pairing uses (Network Commissioning's network scan,
// General Commissioning's fail-safe). A command goes to the device behind the device pointer the
// controller handed out; the stand-in controller opens no session with any device, so each command
// reports its failure through the caller's callback.
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.Optional;

public class ChipClusters {

    public interface DefaultClusterCallback {
        void onSuccess();

        void onError(Exception error);
    }

    public abstract static class BaseChipCluster {
        protected long devicePtr;
        protected int endpointId;

        protected BaseChipCluster() {
        }

        protected BaseChipCluster(long devicePtr, int endpointId) {
            this.devicePtr = devicePtr;
            this.endpointId = endpointId;
        }

        protected Exception noSession() {
            return new IllegalStateException("no Matter session for device pointer " + devicePtr
                    + " (endpoint " + endpointId + ")");
        }
    }

    public static class NetworkCommissioningCluster extends BaseChipCluster {

        public interface ScanNetworksResponseCallback {
            void onSuccess(Integer networkingStatus, Optional<String> debugText,
                    Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
                    Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults);

            void onError(Exception error);
        }

        public NetworkCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void scanNetworks(ScanNetworksResponseCallback callback, Optional<byte[]> ssid, Optional<Long> breadcrumb) {
            callback.onError(noSession());
        }
    }

    public static class GeneralCommissioningCluster extends BaseChipCluster {

        public interface ArmFailSafeResponseCallback {
            void onSuccess(Integer errorCode, String debugText);

            void onError(Exception error);
        }

        public GeneralCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void armFailSafe(ArmFailSafeResponseCallback callback, Integer expiryLengthSeconds, Long breadcrumb) {
            callback.onError(noSession());
        }
    }
}
