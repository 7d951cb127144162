// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a named
// thread pool that knows the tasks running in it; every pool made is listed while it runs.
package com.calverex.smart.asynclib.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
    private static final List<PriorityThreadPool> ACTIVE = new CopyOnWriteArrayList<>();
    private final String workPoolName;
    private final Set<Runnable> runningTasks = ConcurrentHashMap.newKeySet();

    public PriorityThreadPool(String workPoolName, int corePoolSize) {
        super(corePoolSize, corePoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        this.workPoolName = workPoolName;
        ACTIVE.add(this);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        runningTasks.add(r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        runningTasks.remove(r);
    }

    @Override
    protected void terminated() {
        ACTIVE.remove(this);
    }

    public Set<Runnable> getRunningTasks() { return runningTasks; }
    public String getWorkPoolName() { return workPoolName; }
    public static List<PriorityThreadPool> getAllActivePool() { return new ArrayList<>(ACTIVE); }
    public int countAllTasks() { return runningTasks.size() + getQueue().size(); }
}
