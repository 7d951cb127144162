/*
 * Runs submitted tasks on one process-wide ThreadPoolExecutor built from static settings. Tasks
 * fill 5 core threads first, then a queue of 10 waiting tasks, and only then start extra threads,
 * up to 100 in total.
 */
package com.xm.sdk;

import com.xm.sdk.log.XMLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPoolUtil {

    // 核心线程数量
    private static int corePoolSize = 5;
    // 线程池容纳最大线程数量（超出阻塞队列的任务，需要开拓新的线程处理）
    private static int maximumPoolSize = 100;
    // 线程池中超过corePoolSize数目的多余空闲线程的最大存活时间（单位为秒）
    private static int keepAliveTime = 10*1000;
    // 阻塞队列，用来存储等待执行的任务，当线程池中执行的线程数超过corePoolSize的时候，多余的线程将会在该任务队列中排队等候直到有空闲的线程
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
    // 给线程设置一个名称
    private static ThreadFactory threadFactory = new ThreadFactory() {
        // The counter starts at 0 and is combined with the name prefix through the
        // MessageFormatter helpers.
        private final AtomicInteger threadNumber = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            StringBuilder builder = MessageFormatter.LogMessageBuilder.startBuilder("myThreadPool thread:");
            String name = MessageFormatter.LogMessageBuilder.appendIncrement(threadNumber, builder);
            return new Thread(r, name);
        }
    };
    // 创建线程池
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * 向线程池提交任务
     * @param mRunnable  任务对象
     */
    public static void execute(Runnable mRunnable) {
        // Once 100 threads are busy and 10 tasks are queued, the default abort policy makes this
        // call throw RejectedExecutionException.
        executor.execute(mRunnable);
    }

    /**
     * 取消任务
     * @param mRunnable  任务对象
     */
    public static void cancelTask(Runnable mRunnable) {
        //从工作队列中移除任务对象
        XMLog.log(2, "关闭Run---->"+executor.remove(mRunnable));
    }

}
