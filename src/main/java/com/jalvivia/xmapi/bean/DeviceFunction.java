/*
 * Holds the auto-respond values and the time this entry was cached; DFunction.putDeviceFunction
 * sets refreshTime when it stores the entry.
 */
package com.jalvivia.xmapi.bean;

public class DeviceFunction {
    private int autoRespond;
    private int autoResponse;
    private long refreshTime; //刷新时间

    public int getAutoRespond() {
        return autoRespond;
    }

    public int getAutoResponse() {
        return autoResponse;
    }

    /**
     * True once more than one hour (3,600,000 ms) has passed since refreshTime. A refreshTime
     * never set stays 0, so it counts as timed out on any current clock.
     */
    public boolean isTimeOut() {
        if (System.currentTimeMillis() - refreshTime > 1 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
