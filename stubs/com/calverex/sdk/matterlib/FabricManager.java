// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the holder of
// the app's Matter fabric and of its device controller. The fabric (root and intermediate
// certificates, fabric and node ids) comes from the cloud, which this app does not reach, so there
// is none (getFabricInfo is null, ids are 0). init() makes the one device controller (the stand-in
// CHIP controller behind MatterDelegateController) and hands it to MatterService, which listens to
// it; the controller reaches no device, so pairings through it fail and say so.
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.security.SecureRandom;

public class FabricManager {
    private static final FabricManager SINGLETON = new FabricManager();
    /** The vendor id the app's fabrics are made under (the one the pairing counts as its own). */
    public static final int THING_VENDOR_ID = 4701;
    /** The fabric's identity protection key, made for this process (no cloud fabric supplies one). */
    public static final byte[] IPK = new byte[16];

    static {
        new SecureRandom().nextBytes(IPK);
    }

    private FabricInfo fabricInfo;
    private volatile ChipDeviceController controller;
    private volatile long commissioningNodeId;

    public static FabricManager getInstance() { return SINGLETON; }

    public static int getVendorId() { return THING_VENDOR_ID; }

    public static int getAdminVendorId(int msv, MatterDeviceTypeEnum deviceType) { return THING_VENDOR_ID; }

    public static int getCustomVendorId() { return THING_VENDOR_ID; }

    public FabricInfo getFabricInfo() { return fabricInfo; }

    public synchronized void init() {
        if (controller == null) {
            controller = new MatterDelegateController(ControllerParams.newBuilder()
                    .setAdminSubject(getLocalNodeId())
                    .setIpk(IPK)
                    .build());
        }
        MatterService.getInstance().getMainDeviceController();
    }

    public ChipDeviceController getController() { return controller; }
    public ChipDeviceController getDeviceController() { return controller; }
    public ChipDeviceController getMainController() { return controller; }
    public ChipDeviceController getChipDeviceController() { return controller; }
    public ChipDeviceController getCommissioningController() { return controller; }

    public long getFabricId() { return fabricInfo == null ? 0L : fabricInfo.fabricId; }
    public long getMainFabricId() { return getFabricId(); }
    public long getAdminNodeId() { return fabricInfo == null ? 0L : fabricInfo.nodeId; }
    public long getLocalNodeId() { return getAdminNodeId(); }

    public long computeCompressedFabricId(long fabricId) { return getCompressedFabricId(fabricId); }

    public long getCompressedFabricId(long fabricId) {
        ChipDeviceController deviceController = controller;
        return deviceController == null || fabricId != getFabricId() ? 0L : deviceController.getCompressedFabricId();
    }

    public long getDevicePointer(long nodeId) {
        ChipDeviceController deviceController = controller;
        return deviceController == null ? 0L : deviceController.getDeviceBeingCommissionedPointer(nodeId);
    }

    public void setCommissioningNodeId(long nodeId) { commissioningNodeId = nodeId; }
    public long getCurrentCommissioningNodeId() { return commissioningNodeId; }
}
