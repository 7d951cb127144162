/*
 * Shared diagnostics and tuning values for the async thread pools, reached through the single
 * sInstance. Pools call measureTask when a task finishes, to flag long waits or long runs. They
 * call the block, extend and reset log methods when their worker limit changes or tasks pile up.
 * The block logs build a dump of the blocked pool's tasks and of every other active pool's limit
 * and load, inside a Runnable passed to Async.newThread. The static getters supply the thresholds
 * that CachedWorkerPool uses to raise or lower its worker limit.
 */
package com.calverex.smart.asynclib;

import util.LogMessageBuilder;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;
import com.calverex.smart.asynclib.schedulers.io.CachedWorkerPool;
import com.calverex.smart.asynclib.threadpool.PriorityThreadPool;

import java.util.Iterator;
import java.util.Set;

/**
 * Logs task timing and thread pool state, and provides the parallelism thresholds.
 */
public class ThreadPoolManager {
    private static final String TAG = "ASYNC_TPM";
    /**
     * Minimum relative excess of tasks over the base worker count that triggers growth, and the
     * matching shortfall that triggers a reset. For a base of 20 it takes 22 tracked tasks, since
     * (22 - 20) / 20 = 0.1.
     */
    private static final float PARALLEL_OVER_THRESHOLD = 0.1f;
    /**
     * Extra tasks above the raised worker limit at which a pool logs a block: with a raised limit
     * of 30, the dump fires at 35 tasks.
     */
    private static final int PARALLEL_OVER_LIMIT_SIZE = 5;
    /**
     * Both limits are compared with millisecond values, so a task is reported once its wait or run
     * time reaches six seconds.
     */
    private static final long COST_TIME_LIMIT = 6000;
    private static final long WAIT_TIME_LIMIT = 6000;
    private static final float EXTEND_PARALLEL_CPT = 0.3f;
    /**
     * Fraction added to the base worker count when an IO pool grows: a base of 20 becomes (int)(20
     * * 1.5 + 0.5) = 30.
     */
    private static final float EXTEND_PARALLEL_IO = 0.5f;
    /**
     * Worker count a CachedWorkerPool uses when it is constructed with a size below 1.
     */
    private static final int DEFAULT_IO_THREAD = 20;

    public static final ThreadPoolManager sInstance = new ThreadPoolManager();

    /**
     * measure the execution of task
     *
     * @param tracker task
     * @param workPoolName thread pool name
     */
    public void measureTask(ITaskTracker tracker, String workPoolName) {
        // The two checks are independent, so one task can produce both a wait log and a cost log.
        if (tracker.waitTime() >= WAIT_TIME_LIMIT)
            AsyncLog.asyncLog.e(TAG,
                    LogMessageBuilder.start("task: ")
                            .append(tracker.taskClassName())
                            .append(" in ")
                            .append(workPoolName)
                            .append(" wait over ")
                            .append(tracker.waitTime()).append(" millis")
                            .toString());

        if (tracker.costTime() >= COST_TIME_LIMIT)
            AsyncLog.asyncLog.e(TAG,
                    LogMessageBuilder.start("task: ")
                            .append(tracker.taskClassName())
                            .append(" in ")
                            .append(workPoolName)
                            .append(" cost over ")
                            .append(tracker.costTime()).append(" millis")
                            .toString());
    }

    public void threadPoolBlockLog(final CachedWorkerPool pool) {
        Async.newThread("asyncprintLog", new Runnable() {
            @Override
            public void run() {
                AsyncLog.asyncLog.e(TAG, LogMessageBuilder.start("thread pool ")
                        .append(pool.getWorkPoolName()).append(" happened task block!!")
                        .toString());

                StringBuilder log = new StringBuilder();
                // The task set is read inside the Runnable, so the dump shows the tasks tracked
                // when the Runnable runs rather than when the block was detected.
                Set<ITaskTracker> trackers = pool.getActiveTasks();
                for (ITaskTracker tracker : trackers) {
                    log.append(" task info: ")
                            .append(tracker.taskClassName())
                            .append("\n state: ")
                            .append(tracker.statePrint())
                            .append('\n');
                }
                log.append("thread pool load balancing:");
                // Lists every other registered pool with its current worker limit and tracked task
                // count; the blocked pool is skipped by reference comparison.
                for (CachedWorkerPool pool1 : CachedWorkerPool.getAllActivePool())
                    if (pool1 != pool)
                        log.append("thread pool ")
                                .append(pool1.getWorkPoolName())
                                .append(" has core thread ")
                                .append(pool1.getCoreThread())
                                .append(", tasks size:")
                                .append(pool1.getActiveTasks().size())
                                .append('\n');
                AsyncLog.asyncLog.e(TAG, log.toString());
            }
        }, 5, true);
    }

    public void threadPoolBlockLog(final PriorityThreadPool pool) {
        // Unlike the CachedWorkerPool overload, this one fetches the running-task set on the
        // calling thread before the Runnable is created. Only entries that implement ITaskTracker
        // are printed.
        final Set<Runnable> runnables = pool.getRunningTasks();
        Async.newThread("asyncprintLog", new Runnable() {
            @Override
            public void run() {
                AsyncLog.asyncLog.e(TAG, LogMessageBuilder.start("thread pool ")
                        .append(pool.getWorkPoolName()).append(" happened task block!!")
                        .toString());

                StringBuilder log = new StringBuilder();
                for (Iterator<Runnable> it = runnables.iterator(); it.hasNext(); ) {
                    Runnable next = it.next();
                    if (next instanceof ITaskTracker) {
                        ITaskTracker tracker = (ITaskTracker) next;
                        log.append("task info: ").append(tracker.taskClassName()).append("\n state:")
                                .append(tracker.statePrint()).append('\n');
                    }
                }

                log.append("thread pool load balancing:");
                for (PriorityThreadPool pool1 : PriorityThreadPool.getAllActivePool()) {
                    if (pool1 != pool)
                        log.append("thread pool ")
                                .append(pool1.getWorkPoolName())
                                .append("has core thread ")
                                .append(pool1.getCorePoolSize())
                                .append(", tasks size:")
                                .append(pool1.countAllTasks())
                                .append('\n');
                }

                AsyncLog.asyncLog.e(TAG, log.toString());
            }
        }, 5, true);
    }

    public void extendCoreThreadLog(CachedWorkerPool pool) {
        AsyncLog.asyncLog.e(TAG,
                LogMessageBuilder.start("Thread pool : ")
                        .append(pool.getWorkPoolName())
                        .append(" extend core thread nums")
                        .toString());
    }

    public void extendCoreThreadLog(PriorityThreadPool pool) {
        AsyncLog.asyncLog.e(TAG,
                LogMessageBuilder.start("Thread pool : ").append(pool.getWorkPoolName())
                        .append(" extend core thread nums")
                        .toString());
    }

    public void resetCoreThreadLog(CachedWorkerPool pool) {
        AsyncLog.asyncLog.e(TAG,
                LogMessageBuilder.start("Thread pool : ")
                        .append(pool.getWorkPoolName())
                        .append(" rest core thread nums")
                        .toString());
    }

    public void resetCoreThreadLog(PriorityThreadPool pool) {
        AsyncLog.asyncLog.e(TAG,
                LogMessageBuilder.start("Thread pool : ")
                        .append(pool.getWorkPoolName())
                        .append(" rest core thread nums")
                        .toString());
    }

    public static float getParallelOverThreshold() {
        return PARALLEL_OVER_THRESHOLD;
    }

    public static int getParallelOverLimitSize() {
        return PARALLEL_OVER_LIMIT_SIZE;
    }

    public static float getExtendParallelCPT() {
        return EXTEND_PARALLEL_CPT;
    }

    public static float getExtendParallelIO() {
        return EXTEND_PARALLEL_IO;
    }

    public int getDefaultIoThread() {
        return DEFAULT_IO_THREAD;
    }
}
