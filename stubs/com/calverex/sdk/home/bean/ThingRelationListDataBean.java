// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// base of a home's loaded lists: the relation they belong to and the device order.
package com.calverex.sdk.home.bean;

import java.util.List;

public class ThingRelationListDataBean {
    private String relation;
    private List<DeviceSortResponseBean> deviceSortResponseBeanList;

    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public List<DeviceSortResponseBean> getDeviceSortResponseBeanList() { return deviceSortResponseBeanList; }
    public void setDeviceSortResponseBeanList(List<DeviceSortResponseBean> list) { this.deviceSortResponseBeanList = list; }
}
