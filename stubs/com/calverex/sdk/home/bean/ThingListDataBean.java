// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.home.bean;

public class ThingListDataBean {
    public void setDeviceRespBeen(java.util.List<com.calverex.smart.interior.device.bean.DeviceRespBean> p0) {}
    public void setGroupBeen(java.util.List<com.calverex.smart.interior.device.bean.GroupRespBean> p0) {}
    public void setMeshBeen(java.util.ArrayList<com.calverex.smart.sdk.bean.BlueMeshBean> p0) {}
    public void setSigMeshBeen(java.util.ArrayList<com.calverex.smart.sdk.bean.SigMeshBean> p0) {}
    public void setBeacons(java.util.ArrayList<com.calverex.smart.sdk.bean.BeaconMeshBean> p0) {}
    public void setProductBeen(java.util.List<com.calverex.smart.sdk.bean.ProductBean> p0) {}
    public void setDeviceRespShareList(java.util.List<com.calverex.smart.interior.device.bean.DeviceRespBean> p0) {}
    public void setGroupRespShareList(java.util.List<com.calverex.smart.interior.device.bean.GroupRespBean> p0) {}
    public void setHomeResponseBean(com.calverex.sdk.home.bean.HomeResponseBean p0) {}
    public void setRelation(java.lang.String p0) {}
    public void setDeviceSortResponseBeans(java.util.List<com.calverex.sdk.home.bean.DeviceSortResponseBean> p0) {}
}
