/*
 * Serializable response holding a user's device data: a total count plus lists of families, layout
 * entries and devices, each stored and returned as given with no checks.
 */
package com.jalvivia.xmapi.xm_bean;

import com.jalvivia.xmapi.entity.XMRspBaseHomeInfoV2;
import com.jalvivia.xmapi.entity.XMRspFamilies;
import com.jalvivia.xmapi.entity.XMRspLayout;

import java.io.Serializable;
import java.util.List;

public class RspGetUserDeviceList implements Serializable {

    /**
     * total is a separate field, not derived from device_list, so it may differ from that list's
     * size; it reads 0 if never set.
     */
    private int total;
    private List<XMRspFamilies> families;
    private List<XMRspLayout> layout;
    /**
     * Each list is returned as the stored reference, so changes made by a caller change this
     * response.
     */
    private List<XMRspBaseHomeInfoV2> device_list;

    public List<XMRspBaseHomeInfoV2> getDevice_list() {
        return device_list;
    }

    public List<XMRspFamilies> getFamilies() {
        return families;
    }

    public List<XMRspLayout> getLayout() {
        return layout;
    }

    public int getTotal() {
        return total;
    }

    public void setDevice_list(List<XMRspBaseHomeInfoV2> device_list) {
        this.device_list = device_list;
    }

    public void setFamilies(List<XMRspFamilies> families) {
        this.families = families;
    }

    public void setLayout(List<XMRspLayout> layout) {
        this.layout = layout;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
