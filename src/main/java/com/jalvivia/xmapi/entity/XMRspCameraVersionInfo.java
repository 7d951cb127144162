/*
 * Holds a camera's firmware version report: the camera identifier, an int status and a list of
 * OtaListDTO entries, one per update package. Each entry has a build time, a type, a version, a
 * latest flag and two extra int values. No method computes or checks anything. Values pass through
 * the getters and setters unchanged, so a list that was never set comes back null.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMRspCameraVersionInfo {
    /**
     * camera_sn : xxxxxxxx
     * ota_list : [{"build_date":1655185941,"camera_sn":"xxxxxxxx","latest":false,"ota_type":"HA","version":"12.1.0"}]
     * camera_status : 2
     */

    private String camera_sn;
    private int camera_status;
    /**
     * Null unless set, since the getter returns the field unchecked; check it before iterating.
     */
    private List<OtaListDTO> ota_list;

    public String getCamera_sn() {
        return camera_sn;
    }

    public int getCamera_status() {
        return camera_status;
    }

    public List<OtaListDTO> getOta_list() {
        return ota_list;
    }

    public void setCamera_sn(String camera_sn) {
        this.camera_sn = camera_sn;
    }

    public void setCamera_status(int camera_status) {
        this.camera_status = camera_status;
    }

    public void setOta_list(List<OtaListDTO> ota_list) {
        this.ota_list = ota_list;
    }

    /**
     * One update entry. build_date is a long to hold ten-digit values such as 1655185941. sub_type
     * and upgrade have no keys in the sample, so they keep Java's default of 0 unless set.
     */
    public static class OtaListDTO {
        /**
         * build_date : 1655185941
         * camera_sn : xxxxxxxx
         * latest : false
         * ota_type : HA
         * version : 12.1.0
         */

        private long build_date;
        private String camera_sn;
        private boolean latest;
        private String ota_type;
        private int sub_type;
        private int upgrade;
        private String version;

        public long getBuild_date() {
            return build_date;
        }

        public String getCamera_sn() {
            return camera_sn;
        }

        public String getOta_type() {
            return ota_type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public String getVersion() {
            return version;
        }

        public boolean isLatest() {
            return latest;
        }

        public void setBuild_date(long build_date) {
            this.build_date = build_date;
        }

        public void setCamera_sn(String camera_sn) {
            this.camera_sn = camera_sn;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }

        public void setOta_type(String ota_type) {
            this.ota_type = ota_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
