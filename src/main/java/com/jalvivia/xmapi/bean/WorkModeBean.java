/*
 * Serializable holder for a device work mode setting and its clip options, with public fields
 * alongside the getters and setters.
 */
package com.jalvivia.xmapi.bean;

import java.io.Serializable;

public class WorkModeBean implements Serializable {
    public int work_mode;       //工作模式
    public int clip_length;     //视频时长
    public int re_trigger;      //重复触发
    /**
     * The only field with a non-zero default: a new WorkModeBean reads end_clip as 1, while
     * work_mode, clip_length and re_trigger read 0.
     */
    public int end_clip = 1;    //视频生成

    public int getClip_length() {
        return clip_length;
    }

    public int getEnd_clip() {
        return end_clip;
    }

    public int getRe_trigger() {
        return re_trigger;
    }

    public int getWork_mode() {
        return work_mode;
    }

    public void setClip_length(int clip_length) {
        this.clip_length = clip_length;
    }

    public void setEnd_clip(int end_clip) {
        this.end_clip = end_clip;
    }

    public void setRe_trigger(int re_trigger) {
        this.re_trigger = re_trigger;
    }

    public void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }
}
