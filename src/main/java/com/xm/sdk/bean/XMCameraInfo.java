/*
 * Identifies a camera by serial number and stream type, both of which can be changed after
 * construction.
 */
package com.xm.sdk.bean;

public class XMCameraInfo {
    private String sn;
    private int streamType;

    /**
     * Leaves streamType at its int default of 0.
     */
    public XMCameraInfo(String sn) {
        this.sn = sn;
    }

    public XMCameraInfo(String sn, int streamType) {
        this.sn = sn;
        this.streamType = streamType;
    }

    public String getSn() {
        return sn;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
