// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's
// background executor. Caller-runs work runs on the calling thread when the pool is full; backup
// work is queued. ThingRunable tags a task with its type.
package com.calverex.smart.android.common.task;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThingExecutor {
    private static final ThingExecutor SINGLETON = new ThingExecutor();
    private final ThreadPoolExecutor callerRuns = new ThreadPoolExecutor(2, 8, 30, TimeUnit.SECONDS,
            new SynchronousQueue<>(), new ThreadPoolExecutor.CallerRunsPolicy());
    private final ThreadPoolExecutor backup = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    private ThingExecutor() {
        callerRuns.allowCoreThreadTimeOut(true);
        backup.allowCoreThreadTimeOut(true);
    }

    public static ThingExecutor getInstance() { return SINGLETON; }

    public void excutorCallerRunsPolicy(Runnable runnable) { callerRuns.execute(runnable); }

    public Future<?> executorBackupPolicy(Runnable runnable) { return backup.submit(runnable); }

    public static class ThingRunable implements Runnable {
        private final int type;
        private final Runnable runnable;

        public ThingRunable(int type, Runnable runnable) {
            this.type = type;
            this.runnable = runnable;
        }

        public int getType() { return type; }
        public Runnable getRunnable() { return runnable; }

        @Override
        public void run() { runnable.run(); }
    }
}
