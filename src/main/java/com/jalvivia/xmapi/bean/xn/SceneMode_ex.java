/*
 * Same shape as AutoResponse_ex plus an int audio value: a switch, audio and a list of WeekData
 * entries, all Serializable.
 */
package com.jalvivia.xmapi.bean.xn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reads and writes switchX under the key "switch", which cannot be a Java field name.
 */
public class SceneMode_ex implements Serializable {

    /**
     * data : []
     * switch : 0
     */

    @SerializedName("switch")
    private int switchX;
    private int audio;

    private List<WeekData> data;

    public int getAudio() {
        return audio;
    }

    public List<WeekData> getData() {
        return data;
    }

    public int getSwitchX() {
        return switchX;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setData(List<WeekData> data) {
        this.data = data;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }
}
