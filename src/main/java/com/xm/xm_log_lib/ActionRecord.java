/*
 * Plain holder for the session part of one report. Each field is only set and read, except the
 * duration, which is worked out from the two times on every call.
 */
package com.xm.xm_log_lib;

/**
 * The session part of a report: when it started and ended, what identifies both ends
 * (send and receive body), its status, a remote description and a connect time.
 */
public class ActionRecord {
    private long startTime;
    private long endTime;
    private String sendBody;
    private String receiveBody;
    private int status;
    private String describe;
    /**
     * timestamp is kept apart from startTime and endTime and takes no part in getDuration.
     */
    private long timestamp;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Derived, not stored: with startTime 1500 and endTime 4200 this gives 2700, and while endTime
     * is still 0 it comes out negative.
     */
    public long getDuration() {
        return endTime - startTime;
    }

    public String getSendBody() {
        return sendBody;
    }

    public void setSendBody(String sendBody) {
        this.sendBody = sendBody;
    }

    public String getReceiveBody() {
        return receiveBody;
    }

    public void setReceiveBody(String receiveBody) {
        this.receiveBody = receiveBody;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
