/*
 * Holds a device list response: the devices as XMRspBaseHomeInfo entries, their layout as
 * XMRspLayout entries that share the sn key in the sample, and a total count. total is stored as
 * sent and is never compared with the sizes of either list.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspDeviceList {

    /**
     * device_list : [{"sn":"xxxxxxxx","key":"xxxxx","model_name":"E1","product":"1110jl010","type":1}]
     * layout : [{"index":0,"master_position":0,"sn":"xxxxxxxx"}]
     * total : 1
     */

    private List<XMRspBaseHomeInfo> device_list;
    private List<XMRspLayout> layout;
    private int total;

    public List<XMRspBaseHomeInfo> getDevice_list() {
        return device_list;
    }

    public List<XMRspLayout> getLayout() {
        return layout;
    }

    public int getTotal() {
        return total;
    }

    public void setDevice_list(List<XMRspBaseHomeInfo> device_list) {
        this.device_list = device_list;
    }

    public void setLayout(List<XMRspLayout> layout) {
        this.layout = layout;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
