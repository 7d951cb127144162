/*
 * Pairs an int switch value with a list of WeekData entries; both this class and WeekData
 * implement Serializable, so the whole tree can go through Java serialization.
 */
package com.jalvivia.xmapi.bean.xn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The switch value lives in switchX because switch is a Java keyword; the annotation keeps the
 * JSON key as "switch".
 */
public class AutoResponse_ex implements Serializable {
    /**
     * data :
     * switch : 0
     */

    @SerializedName("switch")
    private int switchX;
    private List<WeekData> data;

    public List<WeekData> getData() {
        return data;
    }

    public int getSwitchX() {
        return switchX;
    }

    public void setData(List<WeekData> data) {
        this.data = data;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }
}
