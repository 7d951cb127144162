// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.timeline;

/** One recorded slice of an SD card's timeline, in seconds. */
public class TimeBean {
    private int startTime;
    private int endTime;

    public TimeBean() {
    }

    public TimeBean(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public long getStartTimeInMillisecond() { return startTime * 1000L; }
    public long getEndTimeInMillisecond() { return endTime * 1000L; }
}
