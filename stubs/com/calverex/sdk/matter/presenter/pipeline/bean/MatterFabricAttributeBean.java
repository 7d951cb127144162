// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter.pipeline.bean;

public class MatterFabricAttributeBean {
    public void setWindowStatus(boolean p0) {}
    public void setSsidName(java.lang.String p0) {}
    public void setSupportedFabrics(java.lang.Integer p0) {}
    public void setSupportedFabricsUsed(java.lang.Integer p0) {}
    public void setMultiModeDev(boolean p0) {}
    public void setCurrentFabricIndex(int p0) {}
    public void setCurrentProductId(int p0) {}
    public void setCurrentDevVendorId(int p0) {}
    public void setFabricInfoList(java.util.List<com.calverex.smart.sdk.bean.OperationalFabricInfo> p0) {}
    public void setOperationalFabricInfo(com.calverex.smart.sdk.bean.OperationalFabricInfo p0) {}
}
