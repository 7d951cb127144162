/*
 * Collects the parameters for sharing a device: its did and sn, a type code and the cameras to
 * share. Each ShareCameraParams holds one camera_sn. Fields are public and also have accessors, so
 * callers may set them either way.
 */
package com.jalvivia.xmapi.entity;

import java.util.List;

public class XMShareDevParams {
    public String device_did;
    public String device_sn;
    public int device_type;
    /**
     * Null unless set. Add one ShareCameraParams for each camera to include.
     */
    public List<ShareCameraParams> camera_list;

    public List<ShareCameraParams> getCamera_list() {
        return camera_list;
    }

    public String getDevice_did() {
        return device_did;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setCamera_list(List<ShareCameraParams> camera_list) {
        this.camera_list = camera_list;
    }

    public void setDevice_did(String device_did) {
        this.device_did = device_did;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public static class ShareCameraParams{
        /**
         * camera_sn : xxxxxxxx
         */

        public String camera_sn;



        public String getCamera_sn() {
            return camera_sn;
        }



        public void setCamera_sn(String camera_sn) {
            this.camera_sn = camera_sn;
        }


    }
}
