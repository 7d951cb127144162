/*
 * Time-piece bean that adds an AI code and its icon to the inherited time fields.
 */
package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class AITimePieceBean extends TimePieceBean {

    private String aiCode;
    private String aiCodeIcon;

    public String getAiCode() {
        return aiCode;
    }

    public String getAiCodeIcon() {
        return aiCodeIcon;
    }

    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }

    public void setAiCodeIcon(String aiCodeIcon) {
        this.aiCodeIcon = aiCodeIcon;
    }

    @Override
    public String toString() {
        // The output starts with "TimeBean{" and lists the inherited fields through their getters,
        // then the two AI fields.
        return "TimeBean{" +
                "start='" + getStartTime() + '\'' +
                ", end='" + getEndTime() + '\'' +
                ", playTime='" + getPlayTime() + '\'' +
                ", type='" + getType() + '\'' +
                ", event='" + isEvent() + '\'' +
                ", aiCode='" + aiCode + '\'' +
                ", aiCodeIcon='" + aiCodeIcon + '\'' +
                '}';
    }
}
