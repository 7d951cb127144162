// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class ControlDpsRecord {
    public boolean isMark() { return false; }
    public void setDps(java.lang.String p0) {}
    public void setTime(long p0) {}
    public void setSrc(int p0) {}
    public void setRepeatCount(int p0) {}
    public boolean getSrc() { return false; }
    public Object getDps() { return null; }
    public int getTime() { return 0; }
    public boolean getRepeatCount() { return false; }
    public void setMark(boolean p0) {}
}
