/*
 * Names a device by sn with an int share level and a child flag; the two-argument constructor
 * leaves child false, and the three-argument one sets all three.
 */
package com.jalvivia.xmapi.entity;

public class ShareParams {
    /**
     * sn : sn
     * share_level : 2
     * 是否子设备
     */
    private String sn;
    /**
     * An int with no range check; any value given to a constructor or setter is kept.
     */
    private int share_level;
    private boolean child;

    public ShareParams(String sn, int share_level) {
        this.sn = sn;
        this.share_level = share_level;
    }

    public int getShare_level() {
        return share_level;
    }

    public String getSn() {
        return sn;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public void setShare_level(int share_level) {
        this.share_level = share_level;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public ShareParams(String sn, int share_level, boolean child) {
        this.sn = sn;
        this.share_level = share_level;
        this.child = child;
    }
}
