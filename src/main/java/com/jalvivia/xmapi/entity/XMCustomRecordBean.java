/*
 * Holds two int recording settings with plain accessors; re_trigger is set to 0 explicitly, the
 * same as the int default, so new instances start at 0 for both fields.
 */
package com.jalvivia.xmapi.entity;

//客制化录像设置
public class XMCustomRecordBean {
    //录像段长度
    private int clip_length;

    //是否支持打开回溯
    private int re_trigger = 0;

    public int getClip_length() {
        return clip_length;
    }

    public int getRe_trigger() {
        return re_trigger;
    }

    public void setClip_length(int clip_length) {
        this.clip_length = clip_length;
    }

    public void setRe_trigger(int re_trigger) {
        this.re_trigger = re_trigger;
    }
}
