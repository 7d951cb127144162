// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a
// home's main lists: devices, groups, meshes, beacons, products, shares and the home itself.
package com.calverex.sdk.home.bean;

import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.bean.BeaconMeshBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class ThingListDataBean extends ThingRelationListDataBean {
    private List<DeviceRespBean> deviceRespBeen;
    private List<GroupRespBean> groupBeen;
    private ArrayList<BlueMeshBean> meshBeen;
    private ArrayList<SigMeshBean> sigMeshBeen;
    private ArrayList<BeaconMeshBean> beacons;
    private List<ProductBean> productBeen;
    private List<DeviceRespBean> deviceRespShareList;
    private List<GroupRespBean> groupRespShareList;
    private HomeResponseBean homeResponseBean;
    private List<DeviceSortResponseBean> deviceSortResponseBeans;

    public List<DeviceRespBean> getDeviceRespBeen() { return deviceRespBeen; }
    public void setDeviceRespBeen(List<DeviceRespBean> list) { this.deviceRespBeen = list; }
    public List<GroupRespBean> getGroupBeen() { return groupBeen; }
    public void setGroupBeen(List<GroupRespBean> list) { this.groupBeen = list; }
    public ArrayList<BlueMeshBean> getMeshBeen() { return meshBeen; }
    public void setMeshBeen(ArrayList<BlueMeshBean> list) { this.meshBeen = list; }
    public ArrayList<SigMeshBean> getSigMeshBeen() { return sigMeshBeen; }
    public void setSigMeshBeen(ArrayList<SigMeshBean> list) { this.sigMeshBeen = list; }
    public ArrayList<BeaconMeshBean> getBeacons() { return beacons; }
    public void setBeacons(ArrayList<BeaconMeshBean> list) { this.beacons = list; }
    public List<ProductBean> getProductBeen() { return productBeen; }
    public void setProductBeen(List<ProductBean> list) { this.productBeen = list; }
    public List<DeviceRespBean> getDeviceRespShareList() { return deviceRespShareList; }
    public void setDeviceRespShareList(List<DeviceRespBean> list) { this.deviceRespShareList = list; }
    public List<GroupRespBean> getGroupRespShareList() { return groupRespShareList; }
    public void setGroupRespShareList(List<GroupRespBean> list) { this.groupRespShareList = list; }
    public HomeResponseBean getHomeResponseBean() { return homeResponseBean; }
    public void setHomeResponseBean(HomeResponseBean bean) { this.homeResponseBean = bean; }
    public List<DeviceSortResponseBean> getDeviceSortResponseBeans() { return deviceSortResponseBeans; }
    public void setDeviceSortResponseBeans(List<DeviceSortResponseBean> list) { this.deviceSortResponseBeans = list; }
}
