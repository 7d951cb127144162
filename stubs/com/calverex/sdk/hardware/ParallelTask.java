// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware;

public class ParallelTask {
    public com.calverex.smart.sdk.bean.MultiModeActivatorBean getActivatorBean() { return null; }
    public String getTaskId() { return null; }
    public void run() {}
    public void cancel() {}
}
