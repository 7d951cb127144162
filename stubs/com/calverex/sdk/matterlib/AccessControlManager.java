// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Matter
// cluster helper that reads a device's attributes (device type, endpoints, vendor and product ids,
// the Thing uuid, fabrics) and writes its access control list and activation token, all through
// the device controller. The controller reaches no device on this host, so every read and write
// reports its failure to the caller's callback.
package com.calverex.sdk.matterlib;

import android.util.Pair;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccessControlManager {
    private static final String NO_CONTROLLER = "3028";
    private static final String READ_FAILED = "3009";
    private static final String CONNECT_FAILED = "3005";
    private static final int IM_TIMEOUT_MS = 10000;
    private static final long ROOT_ENDPOINT = 0;
    private static final long DESCRIPTOR_CLUSTER = 0x001D;
    private static final long DEVICE_TYPE_LIST_ATTRIBUTE = 0x0000;
    private static final long PARTS_LIST_ATTRIBUTE = 0x0003;
    private static final long BASIC_INFORMATION_CLUSTER = 0x0028;
    private static final long VENDOR_ID_ATTRIBUTE = 0x0002;
    private static final long PRODUCT_ID_ATTRIBUTE = 0x0004;
    private static final long UNIQUE_ID_ATTRIBUTE = 0x0012;

    /** What the cloud is told about a device another ecosystem made, read from its endpoints. */
    public static class ThirdMatterParams {
        public long endpointId;
        public int vendorId;
        public int deviceType;
        public Long powerSourceFeature;
        public String ability;
    }

    /** The protocol type code the cloud knows each Matter network type by. */
    public static int getDeviceTypeCode(MatterDeviceTypeEnum type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case WIFI:
                return 1;
            case THREAD:
                return 2;
            case ON_NETWORK:
                return 3;
            default:
                return 0;
        }
    }

    private interface Failure {
        void report(String code, String message);
    }

    private static void read(long devicePointer, List<ChipAttributePath> paths, Failure failure) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            failure.report(NO_CONTROLLER, "Device controller uninitialized.");
            return;
        }
        // Only onError is handled here, so a read that succeeds gives the caller's callback
        // nothing; in this stub it hears only failures.
        controller.readAttributePath(new ReportCallback() {
            @Override
            public void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e) {
                failure.report(READ_FAILED, String.valueOf(e.getMessage()));
            }
        }, devicePointer, paths, IM_TIMEOUT_MS);
    }

    private static void connect(long nodeId, Failure failure) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            failure.report(NO_CONTROLLER, "Device controller uninitialized.");
            return;
        }
        controller.getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // Even a session that opens is released at once and reported as CONNECT_FAILED, so
                // removeAccessControl and writeActiveToken never succeed in this stub.
                controller.releaseConnectedDevicePointer(devicePointer);
                failure.report(CONNECT_FAILED, "device " + nodeId + " has no usable session");
            }

            @Override
            public void onConnectionFailure(long failedNodeId, Exception error) {
                failure.report(CONNECT_FAILED, String.valueOf(error.getMessage()));
            }
        });
    }

    private static List<ChipAttributePath> path(long endpointId, long clusterId, long attributeId) {
        return Collections.singletonList(ChipAttributePath.newInstance(endpointId, clusterId, attributeId));
    }

    public static void readDeviceType(long devicePointer, int endpointId, IMatterAttributeCallback<MatterDeviceTypeEnum> callback) {
        read(devicePointer, path(endpointId, DESCRIPTOR_CLUSTER, DEVICE_TYPE_LIST_ATTRIBUTE), callback::onError);
    }

    public static void readDeviceEndpoints(long devicePointer, IThingDataCallback<ThirdMatterParams> callback) {
        read(devicePointer, path(ROOT_ENDPOINT, DESCRIPTOR_CLUSTER, PARTS_LIST_ATTRIBUTE), callback::onError);
    }

    /**
     * nodeId and typeCode are ignored by this stub; only the endpoint's device type list is
     * requested.
     */
    public static void readEndpointInfo(long devicePointer, long endpointId, long nodeId, int typeCode, IThingResultCallback<JSONObject> callback) {
        read(devicePointer, path(endpointId, DESCRIPTOR_CLUSTER, DEVICE_TYPE_LIST_ATTRIBUTE), callback::onError);
    }

    /**
     * fabricFiltered is ignored by this stub.
     */
    public static void readAttributes(long devicePointer, ArrayList<ChipAttributePath> paths, boolean fabricFiltered, IThingDataCallback<NodeState> callback) {
        read(devicePointer, paths, callback::onError);
    }

    public static void readVendorAndProductId(ChipDeviceController controller, long devicePointer, IThingResultCallback<Integer> callback) {
        List<ChipAttributePath> paths = new ArrayList<>();
        paths.add(ChipAttributePath.newInstance(ROOT_ENDPOINT, BASIC_INFORMATION_CLUSTER, VENDOR_ID_ATTRIBUTE));
        paths.add(ChipAttributePath.newInstance(ROOT_ENDPOINT, BASIC_INFORMATION_CLUSTER, PRODUCT_ID_ATTRIBUTE));
        if (controller == null) {
            callback.onError(NO_CONTROLLER, "Device controller uninitialized.");
            return;
        }
        controller.readAttributePath((attributePath, eventPath, e) -> callback.onError(READ_FAILED, String.valueOf(e.getMessage())),
                devicePointer, paths, IM_TIMEOUT_MS);
    }

    /** The Thing uuid and product id a Thing device keeps in its Basic Information unique id. */
    public static void readThingUuid(long devicePointer, IThingResultCallback<Pair<String, String>> callback) {
        read(devicePointer, path(ROOT_ENDPOINT, BASIC_INFORMATION_CLUSTER, UNIQUE_ID_ATTRIBUTE), callback::onError);
    }

    public static void writeAccessControlList(long devicePointer, ArrayList<Long> subjects, ChipClusters.DefaultClusterCallback callback) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            callback.onError(new IllegalStateException("Device controller uninitialized."));
            return;
        }
        // subjects is ignored: the write sends an empty request list, and only an error ever
        // reaches the callback.
        controller.write((attributePath, e) -> callback.onError(e), devicePointer, new ArrayList<>(), 0, IM_TIMEOUT_MS);
    }

    /** Drops this controller's access control entry for the node, which needs a session with it. */
    public static void removeAccessControl(long nodeId) {
        connect(nodeId, (code, message) -> com.calverex.smart.android.common.utils.L.w("thing_matter AccessControlManager",
                "removeAccessControl " + nodeId + " failed: " + message));
    }

    public static void writeActiveToken(String token, long nodeId, IResultCallback callback) {
        // token is ignored by this stub; nothing is written to the device.
        connect(nodeId, callback::onError);
    }

    public static void releaseDevice(long nodeId) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller != null) {
            controller.shutdownSubscriptions(controller.getFabricIndex(), nodeId);
        }
    }
}
