/*
 * Wraps a one-thread scheduled executor, so a pool can queue IO tasks onto a dedicated thread and
 * later shut it down.
 */
package com.calverex.smart.asynclib.schedulers.io;

import com.calverex.smart.asynclib.schedulers.CustomThreadFactory;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadWorker {
    public final ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1,
            new CustomThreadFactory("AsyncIOThread"));
    private final AtomicBoolean destroy = new AtomicBoolean(false);
    private long expirationTime = 0;

    public void destroy() {
        if (exec.isShutdown()) return;
        if (destroy.get()) return;
        // The compareAndSet makes shutdown happen at most once; shutdown still lets tasks already
        // queued run.
        if (destroy.compareAndSet(false, true)) {
            exec.shutdown();
        }
    }

    public boolean execute(IOWrapperTask task) {
        // execute and the delayed submit return false once the worker is destroyed. The
        // Future-returning submit overloads go straight to the executor, which throws
        // RejectedExecutionException after shutdown.
        if (exec.isShutdown()) return false;
        if (destroy.get()) return false;
        exec.execute(task);
        return true;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean submit(IOWrapperTask task, long millis) {
        if (exec.isShutdown()) return false;
        if (destroy.get()) return false;
        exec.schedule(task, millis, TimeUnit.MILLISECONDS);
        return true;
    }

    public boolean tryIdleStatus() {
        // Checks only the pending queue, so a worker whose single task is still running counts as
        // idle.
        return exec.getQueue().isEmpty();
    }

    public <T> Future<T> submit(IOWrapCallable<T> task) {
        return exec.submit(task);
    }

    public <T> Future<T> submit(IOWrapperTask task, T data) {
        return exec.submit(task, data);
    }

    public Future<?> submit(IOWrapperTask task) {
        return exec.submit(task);
    }
}
