/*
 * Holds one top-level device in a second layout: names and identifiers, icon strings, category,
 * duplex, online status and share level. It also holds nested objects for extended data, device
 * details, the owning user and the family, and a child_list of XMRspCameraInfoV2 entries for
 * attached devices. Each field is a plain private value with a getter and setter and no logic.
 * Nested objects and the list are stored and returned as the same references, so changes made
 * through a returned object show here.
 */
package com.jalvivia.xmapi.entity;

import com.jalvivia.xmapi.bean.DeviceExtendDTO;
import com.jalvivia.xmapi.bean.DeviceInfo;
import com.jalvivia.xmapi.bean.DeviceUser;
import com.jalvivia.xmapi.bean.FamilyInfo;

import java.util.List;

public class XMRspBaseHomeInfoV2 {
    private int category;
    /**
     * Null until setChild_list is called, so callers that iterate it must check for null first.
     */
    private List<XMRspCameraInfoV2> child_list;
    private DeviceExtendDTO device_extend;
    private String device_icon;
    private DeviceInfo device_info;
    private String device_model;
    private String device_name;
    private String device_sn;
    private int device_type;
    private DeviceUser device_user;
    private int duplex;
    private FamilyInfo family;
    private int online_status;
    private String product_icon;
    private String product_id;
    private int share_level;

    public int getCategory() {
        return this.category;
    }

    public List<XMRspCameraInfoV2> getChild_list() {
        return this.child_list;
    }

    public DeviceExtendDTO getDevice_extend() {
        return this.device_extend;
    }

    public String getDevice_icon() {
        return this.device_icon;
    }

    public DeviceInfo getDevice_info() {
        return this.device_info;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    public String getDevice_name() {
        return this.device_name;
    }

    public String getDevice_sn() {
        return this.device_sn;
    }

    @Deprecated
    public int getDevice_type() {
        return this.device_type;
    }

    public DeviceUser getDevice_user() {
        return this.device_user;
    }

    public int getDuplex() {
        return this.duplex;
    }

    public FamilyInfo getFamily() {
        return this.family;
    }

    /**
     * Unlike XMRspBaseHomeInfo, this class has only the int online_status and no boolean online
     * flag. What each int value means is not defined here.
     */
    public int getOnline_status() {
        return this.online_status;
    }

    public String getProduct_icon() {
        return this.product_icon;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public int getShare_level() {
        return this.share_level;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_list(List<XMRspCameraInfoV2> child_list) {
        this.child_list = child_list;
    }

    public void setDevice_extend(DeviceExtendDTO device_extend) {
        this.device_extend = device_extend;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    @Deprecated
    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setDuplex(int duplex) {
        this.duplex = duplex;
    }

    public void setFamily(FamilyInfo family) {
        this.family = family;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setShare_level(int share_level) {
        this.share_level = share_level;
    }
}
