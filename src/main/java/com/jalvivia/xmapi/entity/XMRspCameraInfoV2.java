/*
 * Describes one child device of the kind listed in the child_list of XMRspBaseHomeInfoV2. It holds
 * category, type, model, name, serial, online status, product id and icon, plus nested extended
 * data, device details and a user object. All fields carry the prefix child_, but four accessor
 * pairs drop it: getCategory, getIcon, getOnline_status and getProduct_id read child_category,
 * child_product_icon, child_online_status and child_product_id. For three of these, that gives the
 * same method names the parent class uses.
 */
package com.jalvivia.xmapi.entity;

import com.jalvivia.xmapi.bean.ChildDeviceUser;
import com.jalvivia.xmapi.bean.DeviceExtendDTO;
import com.jalvivia.xmapi.bean.DeviceInfo;

public class XMRspCameraInfoV2 {
    private int child_category;
    private DeviceExtendDTO child_extend;
    private DeviceInfo child_info;
    private String child_model;
    private String child_name;
    private int child_online_status;
    private String child_product_icon;
    private String child_product_id;
    private String child_sn;
    private int child_type;
    private ChildDeviceUser child_user;

    public int getCategory() {
        return this.child_category;
    }

    public DeviceExtendDTO getChild_extend() {
        return this.child_extend;
    }

    public DeviceInfo getChild_info() {
        return this.child_info;
    }

    public String getChild_model() {
        return this.child_model;
    }

    public String getChild_name() {
        return this.child_name;
    }

    public String getChild_sn() {
        return this.child_sn;
    }

    public int getChild_type() {
        return this.child_type;
    }

    public ChildDeviceUser getChild_user() {
        return this.child_user;
    }

    /**
     * getIcon and setIcon read and write child_product_icon, since no field named icon exists.
     * Code looking for the product icon of a child should use this pair.
     */
    public String getIcon() {
        return this.child_product_icon;
    }

    public int getOnline_status() {
        return this.child_online_status;
    }

    public String getProduct_id() {
        return this.child_product_id;
    }

    /**
     * setCategory writes child_category. For each renamed field, the getter and setter must be
     * changed together, or reads will stop matching writes.
     */
    public void setCategory(int child_category) {
        this.child_category = child_category;
    }

    public void setChild_extend(DeviceExtendDTO child_extend) {
        this.child_extend = child_extend;
    }

    public void setChild_info(DeviceInfo child_info) {
        this.child_info = child_info;
    }

    public void setChild_model(String child_model) {
        this.child_model = child_model;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public void setChild_sn(String child_sn) {
        this.child_sn = child_sn;
    }

    public void setChild_type(int child_type) {
        this.child_type = child_type;
    }

    public void setChild_user(ChildDeviceUser child_user) {
        this.child_user = child_user;
    }

    public void setIcon(String child_product_icon) {
        this.child_product_icon = child_product_icon;
    }

    public void setOnline_status(int child_online_status) {
        this.child_online_status = child_online_status;
    }

    public void setProduct_id(String child_product_id) {
        this.child_product_id = child_product_id;
    }
}
