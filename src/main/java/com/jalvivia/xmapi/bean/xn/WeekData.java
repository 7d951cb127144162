/*
 * Holds one entry of the WeekData lists used by AutoResponse_ex and SceneMode_ex: scalar values
 * for the entry plus a nested WeekDataBean with per-weekday lists of start/end ranges. Only the
 * switch field is renamed for JSON; the others keep their own names.
 */
package com.jalvivia.xmapi.bean.xn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeekData implements Serializable {

    /**
     * data_id:
     * trigger_type:
     * start_time:1555574400
     * end_time:1555660799
     * week:61
     * os:
     * week_data:{"mon":[{"start":0,"end":3599},{"start":3600,"end":10799},{"start":21600,"end":32399}],"tue":[{"start":0,"end":3599},{"start":3600,"end":10799},{"start":21600,"end":32399}],"wed":[{"start":0,"end":3599},{"start":28400,"end":46799},{"start":57600,"end":68399}],"thu":[{"start":0,"end":3599},{"start":28400,"end":46799},{"start":57600,"end":68399}],"fri":[{"start":0,"end":3599},{"start":28400,"end":46799},{"start":57600,"end":68399}],"sat":[{"start":0,"end":3599},{"start":28400,"end":46799},{"start":57600,"end":68399}],"sun":[{"start":0,"end":3599},{"start":28400,"end":46799},{"start":57600,"end":68399}]}
     * switch:0
     * voice:1
     */
    private String data_id;
    private int trigger_type;
    /**
     * start_time and end_time are plain ints; nothing here checks that start_time comes before
     * end_time.
     */
    private int start_time;
    private int end_time;
    private int week;
    /**
     * Starts as "android" on every new instance; setOs can replace it.
     */
    private String os = "android";
    /**
     * Nested per-day ranges; null until set, so callers must check it before reading a day list.
     */
    private WeekDataBean week_data;
    /**
     * Renamed because switch is a Java keyword; the JSON key stays "switch".
     */
    @SerializedName("switch")
    private int switchX;
    private int voice;

    public String getData_id() {
        return data_id;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getOs() {
        return os;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getSwitchX() {
        return switchX;
    }

    public int getTrigger_type() {
        return trigger_type;
    }

    public int getVoice() {
        return voice;
    }

    public int getWeek() {
        return week;
    }

    public WeekDataBean getWeek_data() {
        return week_data;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

    public void setTrigger_type(int trigger_type) {
        this.trigger_type = trigger_type;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeek_data(WeekDataBean week_data) {
        this.week_data = week_data;
    }
}
