/*
 * Plain holder for a file path and an integer status, with no validation; an unset file is null
 * and an unset status is 0.
 */
package com.xm.sdk.playback_cache.bean;

public class AttachFileBean {
    private String file;
    private int status;

    public String getFile() {
        return this.file;
    }

    public int getStatus() {
        return this.status;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
