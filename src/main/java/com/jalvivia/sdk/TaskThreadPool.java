/*
 * Provides one process-wide thread pool for running and cancelling background tasks through static
 * methods.
 */
package com.jalvivia.sdk;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class TaskThreadPool {
    private static int corePoolSize = 10; // 核心池大小
    private static int maximumPoolSize = 100; // 最大线程数
    private static int keepAliveTime = 10000; // 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);; // 阻塞队列
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + integer.getAndIncrement());
        }
    };
    /**
     * Once 10 core threads are busy, new tasks fill the 10-slot queue first, then extra threads
     * start, up to 100. With 100 threads running and 10 tasks queued, the next execute throws
     * RejectedExecutionException under the default policy. Idle extra threads exit after 10000
     * seconds.
     */
    private static ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable r) {
        pool.execute(r);
    }

    /**
     * Removes the task only if it is still queued; a task that is already running isn't affected.
     */
    public static void removeTask(Runnable r) {
        pool.remove(r);
    }
}
