// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class FabricManager {
    private static final FabricManager SINGLETON = new FabricManager();
    public static FabricManager getInstance() { return SINGLETON; }
    public com.calverex.sdk.matter.bean.FabricInfo getFabricInfo() { return null; }
    public static final int IPK = 3;
    public Object getChipDeviceController() { return null; }
    public static Object getVendorId() { return null; }
    public static void getAdminVendorId(int p0, com.calverex.smart.sdk.enums.MatterDeviceTypeEnum p1) {}
    public static int getCustomVendorId() { return 0; }
    public long getFabricId() { return 0L; }
    public long getAdminNodeId() { return 0L; }
    public long computeCompressedFabricId(long p0) { return 0L; }
    public Object getMainController() { return null; }
    public void init() {}
    public Object getController() { return null; }
    public long getDevicePointer(long p0) { return 0L; }
    public long getCurrentCommissioningNodeId() { return 0L; }
    public Object getCommissioningController() { return null; }
    public long getCompressedFabricId(long p0) { return 0L; }
    public java.lang.Object getDeviceController() { return null; }
    public long getLocalNodeId() { return 0L; }
    public long getMainFabricId() { return 0L; }
    public void setCommissioningNodeId(long p0) {}
}
