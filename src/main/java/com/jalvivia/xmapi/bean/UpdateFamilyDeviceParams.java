/*
 * Parameters that assign devices to a family: the family id plus a list of DevicesDTO entries,
 * both null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class UpdateFamilyDeviceParams {
    private String family_id;
    private List<DevicesDTO> devices;

    public List<DevicesDTO> getDevices() {
        return devices;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setDevices(List<DevicesDTO> devices) {
        this.devices = devices;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    /**
     * Identifies one device by its product and sn strings; both stay null until set, and nothing
     * checks the list for repeated pairs.
     */
    public static class DevicesDTO {
        private String product;
        private String sn;

        public String getProduct() {
            return product;
        }

        public String getSn() {
            return sn;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
