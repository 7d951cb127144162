/*
 * Describes one share: a name, a share id, a user id and the shared devices. Each DevicesDTO gives
 * one device's sn, product and display name. Everything is read and written through plain
 * accessors, and devices is null unless set.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspShareInfo {

    /**
     * name : xxxxxx
     * share_id : 30fxxxxx4f415
     * user_id : c9fxxxxx91613
     * devices : [{"sn":"xxxxxx","product":"xxxxxx","device_name":"xxxxxx"}]
     */

    private String name;
    private String share_id;
    private String user_id;
    private List<DevicesDTO> devices;

    public List<DevicesDTO> getDevices() {
        return devices;
    }

    public String getName() {
        return name;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDevices(List<DevicesDTO> devices) {
        this.devices = devices;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * One shared device. Its fields mirror the sample keys sn, product and device_name, and none
     * is checked, so any may be null.
     */
    public static class DevicesDTO {
        /**
         * sn : xxxxxx
         * product : xxxxxx
         * device_name : xxxxxx
         */

        private String sn;
        private String product;
        private String device_name;

        public String getDevice_name() {
            return device_name;
        }

        public String getProduct() {
            return product;
        }

        public String getSn() {
            return sn;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
