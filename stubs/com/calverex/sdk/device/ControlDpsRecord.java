// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the last
// data points a device was sent, from which source, when, and how often in a row.
package com.calverex.sdk.device;

public class ControlDpsRecord {
    private String dps;
    private long time;
    private int src;
    private int repeatCount;
    private boolean mark;

    public boolean isMark() { return mark; }
    public void setMark(boolean mark) { this.mark = mark; }
    public String getDps() { return dps; }
    public void setDps(String dps) { this.dps = dps; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getSrc() { return src; }
    public void setSrc(int src) { this.src = src; }
    public int getRepeatCount() { return repeatCount; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
}
