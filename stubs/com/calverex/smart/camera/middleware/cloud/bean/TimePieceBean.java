// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one
// recorded piece of a cloud timeline: start, end, play time, its type and whether it is an event.
package com.calverex.smart.camera.middleware.cloud.bean;

public class TimePieceBean {
    private int startTime;
    private int endTime;
    private int playTime;
    private int type;
    private boolean event;

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getPlayTime() { return playTime; }
    public void setPlayTime(int playTime) { this.playTime = playTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isEvent() { return event; }
    public void setEvent(boolean event) { this.event = event; }
}
