/*
 * Mutable record of one doorbell call: a type, cid, device id, message id, a long time, and three
 * flags for answered by self, answered by other and canceled. Every field has a plain getter and
 * setter with no checks. The flags start false and the strings start null. Nothing stops more than
 * one flag from being true at once.
 */
package com.calverex.smart.android.camera.sdk.bean;

public class ThingDoorBellCallModel {
    private String type;
    private String cid;
    private String devId;
    private String messageId;
    /**
     * Stored as given; no unit or epoch is applied here.
     */
    private long time;
    private boolean answeredBySelf;
    private boolean answeredByOther;
    private boolean canceled;

    public String getCid() {
        return cid;
    }

    public String getDevId() {
        return devId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isAnsweredByOther() {
        return answeredByOther;
    }

    public boolean isAnsweredBySelf() {
        return answeredBySelf;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setAnsweredByOther(boolean answeredByOther) {
        this.answeredByOther = answeredByOther;
    }

    public void setAnsweredBySelf(boolean answeredBySelf) {
        this.answeredBySelf = answeredBySelf;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists every field except cid, so two calls that differ only in cid print the same text.
     */
    @Override
    public String toString() {
        return "ThingDoorBellCallModel{" +
                "type='" + type + '\'' +
                ", devId='" + devId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", time=" + time +
                ", answeredBySelf=" + answeredBySelf +
                ", answeredByOther=" + answeredByOther +
                ", canceled=" + canceled +
                '}';
    }
}
