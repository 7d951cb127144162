// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.task;

public class ThingExecutor {
    private static final ThingExecutor SINGLETON = new ThingExecutor();
    public static ThingExecutor getInstance() { return SINGLETON; }
    public void excutorCallerRunsPolicy(java.lang.Runnable p0) {}
    public Object executorBackupPolicy(java.lang.Runnable p0) { return null; }
    public static class ThingRunable {}
}
