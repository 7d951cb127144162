/*
 * Holds three int status values, activity, motion_status and ring_status. Each is 0 in the sample
 * and 0 by default, and all are read and written through plain accessors with no range checks.
 */
package com.jalvivia.xmapi.entity;

public class XmRspNotifyBean {


    /**
     * activity : 0
     * motion_status : 0
     * ring_status : 0
     */

    private int activity;
    private int motion_status;
    private int ring_status;

    public int getActivity() {
        return activity;
    }

    public int getMotion_status() {
        return motion_status;
    }

    public int getRing_status() {
        return ring_status;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setMotion_status(int motion_status) {
        this.motion_status = motion_status;
    }

    public void setRing_status(int ring_status) {
        this.ring_status = ring_status;
    }
}
