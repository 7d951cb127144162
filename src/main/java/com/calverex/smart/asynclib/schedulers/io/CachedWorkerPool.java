/*
 * IO worker pool that hands out single-thread ThreadWorker instances under a worker limit that
 * grows and shrinks with load. Callers obtain a worker from get, track tasks with recordTask and
 * removeTask, and return the worker with release. The tracked task count drives both the growth
 * and the reset of the limit. Idle workers carry an expiry time, and one shared scheduled thread
 * calls run on every registered pool to shut expired idle workers down.
 */
package com.calverex.smart.asynclib.schedulers.io;

import util.LogMessageBuilder;

import android.util.Log;

import com.calverex.smart.asynclib.ThreadPoolManager;
import com.calverex.smart.asynclib.schedulers.CustomThreadFactory;
import com.calverex.smart.asynclib.schedulers.ITaskTracker;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CachedWorkerPool implements Runnable {
    public static final String TAG = "ASYNC_TAG";

    private static final Object PRESENT_VALUE = new Object();

    /**
     * Registry of live pools with weak keys, so a pool no longer referenced elsewhere can drop
     * out. It is guarded by the class lock because WeakHashMap is not thread-safe.
     */
    private static final WeakHashMap<CachedWorkerPool, Object> pools = new WeakHashMap<>();
    private static ScheduledExecutorService evictorService;
    private static final long keepAliveTime = TimeUnit.SECONDS.toMillis(60);

    private final String name;
    private final ConcurrentMap<ITaskTracker, Object> tasks = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<ThreadWorker> idleWorkers;
    private final ConcurrentLinkedQueue<ThreadWorker> workingWorkers;
    /**
     * Set when a raised pool still has too many tasks. While it is set, get neither grows the
     * limit again nor logs another block, until a reset clears it.
     */
    private final AtomicBoolean flushBlock = new AtomicBoolean(false);
    /**
     * Current worker limit: it starts at originRestrictWorkerSize, get raises it once, and
     * resetCoreThreadIfNeeded puts it back.
     */
    private final AtomicInteger restrictWorkerSize;
    private final AtomicInteger currentWorkerCount = new AtomicInteger(0);
    private final int originRestrictWorkerSize;

    public CachedWorkerPool(int workSize, String poolName) {
        this.name = poolName;
        if (workSize < 1) {
            workSize = ThreadPoolManager.sInstance.getDefaultIoThread();
        }

        this.originRestrictWorkerSize = workSize;
        restrictWorkerSize = new AtomicInteger(originRestrictWorkerSize);
        idleWorkers = new ConcurrentLinkedQueue<>();
        workingWorkers = new ConcurrentLinkedQueue<>();
        register(this);
    }

    public static Set<CachedWorkerPool> getAllActivePool() {
        synchronized (CachedWorkerPool.class) {
            return new HashSet<>(pools.keySet());
        }
    }

    private static void register(CachedWorkerPool pool) {
        synchronized (CachedWorkerPool.class) {
            pools.put(pool, PRESENT_VALUE);
            // The evictor is created lazily, once for all pools. Its first run comes one
            // keep-alive period (60 s) after the first pool registers, and the same delay
            // separates later runs.
            if (evictorService == null) {
                evictorService = Executors.newScheduledThreadPool(1, new CustomThreadFactory("AsyncRecycleThread"));
                evictorService.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (CachedWorkerPool.class) {
                            Log.d(TAG, "run recycle");
                            for (CachedWorkerPool pool : pools.keySet()) {
                                pool.run();
                            }
                        }
                    }
                }, keepAliveTime, keepAliveTime, TimeUnit.MILLISECONDS);
            }
        }
    }

    public void destroyExpiredWorkers() {
        if (!idleWorkers.isEmpty()) {
            long now = now();
            for (ThreadWorker threadWorker : idleWorkers) {
                if (threadWorker.getExpirationTime() <= now) {
                    // Only the thread whose remove succeeds decrements the count and shuts the
                    // worker down, so a worker taken concurrently by get is neither counted twice
                    // nor destroyed.
                    if (idleWorkers.remove(threadWorker)) {
                        currentWorkerCount.decrementAndGet();
                        Log.d(TAG, "thread worker destroy : " + threadWorker.hashCode());
                        threadWorker.destroy();
                    }
                }
            }
        }
    }

    public ThreadWorker get() {
        Log.d(TAG, LogMessageBuilder.start("current thread count: ").append(currentWorkerCount.get()).toString());
        for (;;) {
            ThreadWorker threadWorker = null;
            while (!idleWorkers.isEmpty()) {
                threadWorker = idleWorkers.poll();
                if (threadWorker != null) {
                    Log.d(TAG, LogMessageBuilder.start("reuse thread in idleQueue : ").append(threadWorker.hashCode()).toString());
                    // Reusing an idle worker is the only point where the limit can return to its
                    // base value.
                    resetCoreThreadIfNeeded();
                    workingWorkers.offer(threadWorker);
                    return threadWorker;
                }
            }

            int counter = this.currentWorkerCount.get();
            if (counter >= restrictWorkerSize.get()) {
                if (!flushBlock.get()) {
                    if (restrictWorkerSize.get() == originRestrictWorkerSize) {
                        // Growth is tried only from the base limit. Example with a base of 20 and
                        // 22 tracked tasks: (22 - 20) / 20 = 0.1 meets the threshold, so the limit
                        // becomes 30. The continue re-runs the loop, where the count is now below
                        // the limit, so a new worker is created.
                        float overThreshold = (float) (tasks.size() - originRestrictWorkerSize) / (float) originRestrictWorkerSize;
                        if (overThreshold >= ThreadPoolManager.getParallelOverThreshold()) {
                            int newCoreSize = (int) (((float) originRestrictWorkerSize) * (1f + ThreadPoolManager.getExtendParallelIO()) + 0.5f);
                            if (restrictWorkerSize.compareAndSet(originRestrictWorkerSize, newCoreSize)) {
                                ThreadPoolManager.sInstance.extendCoreThreadLog(this);
                                continue;
                            }
                        }
                    } else if (restrictWorkerSize.get() > originRestrictWorkerSize) {
                        // Once the limit is raised, the pool reports a block when tasks reach the
                        // limit plus five; the compareAndSet lets only one caller log it.
                        if (tasks.size() >= restrictWorkerSize.get() + ThreadPoolManager.getParallelOverLimitSize()
                                && flushBlock.compareAndSet(false, true)) {
                            ThreadPoolManager.sInstance.threadPoolBlockLog(this);
                        }
                    }
                }

                // at the worker limit: share a busy worker, or retry if none is available
                if ((threadWorker = workingWorkers.poll()) != null) {
                    Log.d(TAG, LogMessageBuilder.start("reuse thread in workingQueue : ").append(threadWorker.hashCode()).toString());
                    // Polling and re-offering moves the shared worker to the tail, so busy workers
                    // are handed out in rotation.
                    workingWorkers.offer(threadWorker);
                    return threadWorker;
                }
                continue;
            }

            // The compareAndSet reserves the slot; if another thread changed the count first, the
            // loop starts over instead of going past the limit.
            if (currentWorkerCount.compareAndSet(counter, counter + 1)) {
                threadWorker = new ThreadWorker();
                workingWorkers.offer(threadWorker);
                Log.d(TAG, "create new thread worker:" + threadWorker.hashCode());
                return threadWorker;
            }
        }
    }

    public Set<ITaskTracker> getActiveTasks() {
        // Returns the live key view of the concurrent map, not a copy, so its size follows later
        // records and removals.
        return tasks.keySet();
    }

    public int getCoreThread() {
        return restrictWorkerSize.get();
    }

    public String getWorkPoolName() {
        return name;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public void recordTask(ITaskTracker tracker) {
        tasks.put(tracker, PRESENT_VALUE);
    }

    public void release(ThreadWorker worker, TaskTracker tracker) {
        ThreadPoolManager.sInstance.measureTask(tracker, name);

        // A worker missing from the working queue is left alone. Otherwise it goes idle with a
        // fresh expiry only when its executor queue is empty; with tasks still queued, it goes
        // back to the tail of the working queue.
        if (workingWorkers.remove(worker)) {
            if (worker.tryIdleStatus()) {
                Log.d(TAG, LogMessageBuilder.start("worker offer into idle : ").append(worker.hashCode()).toString());
                worker.setExpirationTime(now() + keepAliveTime);
                idleWorkers.offer(worker);
            } else {
                workingWorkers.offer(worker);
            }
        }
    }

    public void removeTask(ITaskTracker tracker) {
        tasks.remove(tracker);
    }

    @Override
    public void run() {
        destroyExpiredWorkers();
    }

    private void resetCoreThreadIfNeeded() {
        int currentCoreSize = restrictWorkerSize.get();
        int allSize = tasks.size();
        // && binds tighter than ||, so this runs when a block was flagged, or when the limit is
        // raised and tasks have fallen below the base.
        if (flushBlock.get() || currentCoreSize > originRestrictWorkerSize && originRestrictWorkerSize > allSize) {
            // Relative shortfall against the base: with a base of 20 and 18 tasks, (20 - 18) / 18
            // ≈ 0.11 passes. With no tasks the value is set to 1.0, so there is no division by
            // zero. A flagged pool with more tasks than the base gets a negative value and keeps
            // its limit.
            float underThreshold = allSize == 0 ? 1.0f : (float) (originRestrictWorkerSize - allSize) / (float) allSize;
            if (underThreshold >= ThreadPoolManager.getParallelOverThreshold()
                    && restrictWorkerSize.compareAndSet(currentCoreSize, originRestrictWorkerSize)) {
                flushBlock.set(false);
                ThreadPoolManager.sInstance.resetCoreThreadLog(this);
            }
        }
    }
}
