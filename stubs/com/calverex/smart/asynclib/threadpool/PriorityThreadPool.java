// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.asynclib.threadpool;

public class PriorityThreadPool {
    public java.util.Set<Runnable> getRunningTasks() { return null; }
    public Object getWorkPoolName() { return null; }
    public static Object getAllActivePool() { return null; }
    public Object getCorePoolSize() { return null; }
    public Object countAllTasks() { return null; }
}
