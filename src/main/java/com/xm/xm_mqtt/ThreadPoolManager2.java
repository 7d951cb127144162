/*
 * Shares one static thread pool across the module: execute hands a task to it, and removeTask
 * withdraws a task that is still waiting in the queue.
 */
package com.xm.xm_mqtt;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义线程池
 */

public abstract class ThreadPoolManager2 {

    private static int corePoolSize = 5;// 核心线程数
    private static int maximumPoolSize = 100; // 最大线程数
    private static int keepAliveSeconds = 10000;// 保持当前线程存活时间
    /**
     * Bounded at 10: once 5 threads are busy, tasks wait here. Only a full queue adds threads, up
     * to 100; past that, execute throws RejectedExecutionException.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10); //任务线程队列
    private static ThreadFactory threadFactory;

    static {
        // Must be assigned before executor is built; static initializers run in textual order.
        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "myThreadPool thread:" + threadCounter.getAndIncrement());
            }
        };
    }

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(//构建线程池使用executor参数对象
            corePoolSize,
            maximumPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void removeTask (Runnable task) {
        // Has no effect on a task that is already running.
        executor.remove(task);
    }
}
