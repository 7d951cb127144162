/*
 * Carries three int camera settings, work_mode, clip_length and re_trigger, the same names
 * XMRspCameraInfo also holds, each with a plain getter and setter and no checks.
 */
package com.jalvivia.xmapi.entity;

public class XMRspCaameWorkMode {
    private int clip_length;
    private int re_trigger;
    private int work_mode;

    public int getClip_length() {
        return this.clip_length;
    }

    public int getRe_trigger() {
        return this.re_trigger;
    }

    public int getWork_mode() {
        return this.work_mode;
    }

    public void setClip_length(int clip_length) {
        this.clip_length = clip_length;
    }

    public void setRe_trigger(int re_trigger) {
        this.re_trigger = re_trigger;
    }

    public void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }
}
