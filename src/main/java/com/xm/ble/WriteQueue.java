/*
 * Shared thread pool that runs write tasks off the caller's thread, with a way to withdraw tasks
 * still waiting.
 */
package com.xm.ble;

import com.xm.ble.utils.BleLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class WriteQueue {
    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 100;
    /**
     * Read as seconds by the executor, so idle threads above the core count live up to 10000
     * seconds.
     */
    private static int KEEP_ALIVE_TIME = 10000;

    /**
     * Holds up to 10 waiting tasks; beyond the five core threads, extra threads start only when
     * this queue is full, and with 100 busy threads and a full queue the pool rejects the task
     * with an exception.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);

    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            StringBuilder builder = new StringBuilder();
            builder.append("myThreadPool thread:").append(this.threadCount.getAndIncrement());
            return new Thread(r, builder.toString());
        }
    };
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void removeRunnable(Runnable runnable) {
        // Only removes a task still waiting in the queue; one already running is unaffected.
        executor.remove(runnable);
        BleLog.e("--------->>> removeRunnable()");
    }
}
