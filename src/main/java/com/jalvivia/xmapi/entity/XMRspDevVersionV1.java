/*
 * Holds a camera's OTA version list in the same shape as XMRspCameraVersionInfo. Each OtaListDTO
 * gives a build time, a type, a current version and a latest flag. Its one piece of logic is
 * getNext_version, which reports the current version when no next version is present.
 */
package com.jalvivia.xmapi.entity;

import android.text.TextUtils;

import java.util.List;

public class XMRspDevVersionV1 {

    /**
     * camera_sn : xxxxxxxx
     * ota_list : [{"build_date":1647513687,"latest":false,"ota_type":"HA","version":"8.10.0"}]
     * camera_status : 2
     */

    private String camera_sn;
    private int camera_status;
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

    public static class OtaListDTO {
        /**
         * build_date : 1647513687
         * latest : false
         * ota_type : HA
         * version : 8.10.0
         */

        private long build_date;
        /**
         * No setter in this class writes it. When it stays null or empty, getNext_version returns
         * version instead.
         */
        private String next_version;
        private boolean latest;
        private String ota_type;
        private String version;

        public long getBuild_date() {
            return build_date;
        }

        public String getNext_version() {
            // TextUtils.isEmpty treats null and "" alike, so both give version. For example, with
            // version 8.10.0 and no next_version the result is 8.10.0, while next_version 8.11.0
            // gives 8.11.0.
            return TextUtils.isEmpty(next_version) ? version : next_version;
        }

        public String getOta_type() {
            return ota_type;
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

        public void setLatest(boolean latest) {
            this.latest = latest;
        }

        public void setOta_type(String ota_type) {
            this.ota_type = ota_type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
