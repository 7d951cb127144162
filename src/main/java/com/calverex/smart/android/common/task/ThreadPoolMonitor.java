/*
 * Wraps tasks handed to two executor subclasses so that each run is timed and slow runs are
 * reported. ThreadPoolExecutorMonitor and ScheduledThreadPoolExecutorMonitor replace each incoming
 * Runnable or Callable with a MonitorRunnable or MonitorCallable that records its creation time.
 * When the wrapper runs, it measures the wait before the start and the run time, then asks
 * buildTaskTimingReport for a message. That message is built only when either span reaches 200 ms.
 * It names the innermost task after stripping wrappers and lists what is still in the executor's
 * work queue, which each executor exposes through IExecutorMonitor.
 */
package com.calverex.smart.android.common.task;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolMonitor {
    private static final String TAG = "ThreadPoolMonitor";

    /**
     * Gives the report builder a label and the pending queue of an executor; both monitor
     * executors implement it and pass themselves to every wrapper they create.
     */
    public interface IExecutorMonitor {
        /**
         * Indicate the tag of the instance
         *
         * @return the tag of this ExecutorMonitor
         */
        public String getTag();

        /**
         * The workQueue of TheadPoolExcutor
         *
         * @return the workQueue of TheadPoolExcutor
         */
        public BlockingQueue<Runnable> getWorkQueue();
    }

    /**
     * Proxy of callable
     */
    public static class MonitorCallable<V> implements Callable<V> {
        private final IExecutorMonitor executor;
        /**
         * Taken when the wrapper is built, which is at submission time, so the measured wait
         * includes any queueing or scheduling delay.
         */
        private final long timeRunnableCreated;
        private final Callable<V> innerRun;

        private MonitorCallable(Callable<V> runnable, IExecutorMonitor executor) {
            this.executor = executor;
            this.timeRunnableCreated = System.currentTimeMillis();
            this.innerRun = runnable;
        }

        @Override
        public V call() throws Exception {
            long timeRunnableBegin = System.currentTimeMillis();
            V result = null;
            // If the inner call throws, the exception propagates before the end time is taken, so
            // that run produces no report; a null inner callable yields null and no report.
            if (null != this.innerRun) {
                result = this.innerRun.call();
                long timeRunnableEnd = System.currentTimeMillis();
                String msg = buildTaskTimingReport(this.innerRun, this.timeRunnableCreated,
                        timeRunnableBegin, timeRunnableEnd, this.executor);
                if (null != msg) {
                    L.i(TAG, msg);
                }
            }
            return result;
        }

        /**
         * Lets getMonitorMessage peel this wrapper off when it finds one nested inside another
         * task.
         */
        public static Callable getInnerCallable(MonitorCallable callable) {
            return callable.innerRun;
        }
    }

    /**
     * Proxy of runnable
     */
    public static class MonitorRunnable implements Runnable {
        private final IExecutorMonitor executor;
        private final long timeRunnableCreated;
        private final Runnable innerRun;

        private MonitorRunnable(Runnable runnable, IExecutorMonitor executor) {
            this.executor = executor;
            this.timeRunnableCreated = System.currentTimeMillis();
            this.innerRun = runnable;
        }

        @Override
        public void run() {
            // A null inner runnable makes run a no-op; an exception from the inner run likewise
            // skips the report.
            if (null != this.innerRun) {
                long timeRunnableBegin = System.currentTimeMillis();
                this.innerRun.run();
                long timeRunnableEnd = System.currentTimeMillis();
                String msg = buildTaskTimingReport(this.innerRun, this.timeRunnableCreated,
                        timeRunnableBegin, timeRunnableEnd, this.executor);
                if (null != msg) {
                    L.e(TAG, msg);
                }
            }
        }

        public static Runnable getInnerRunnable(MonitorRunnable runnnable) {
            return runnnable.innerRun;
        }
    }

    /**
     * thread pool executor with monitor
     */
    public static class ThreadPoolExecutorMonitor extends ThreadPoolExecutor implements IExecutorMonitor {
        /**
         * Kept here so getWorkQueue can return the same queue passed to the superclass
         * constructor.
         */
        private final BlockingQueue<Runnable> myWorkQueue;
        private String tag;

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize,
                                         long keepAliveTime, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
            this.myWorkQueue = workQueue;
            this.tag = tag;
        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize,
                                         long keepAliveTime, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
            this.myWorkQueue = workQueue;
            this.tag = tag;
        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize,
                                         long keepAliveTime, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
            this.myWorkQueue = workQueue;
            this.tag = tag;
        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize,
                                         long keepAliveTime, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                         RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
            this.myWorkQueue = workQueue;
            this.tag = tag;
        }

        @Override
        public void execute(Runnable command) {
            Runnable r = command;
            // A ThingRunable is rebuilt with the same getType() value around a monitored copy of
            // its inner runnable. The outer object therefore stays a ThingRunable carrying that
            // type, while the timing covers only its inner runnable.
            if (command instanceof ThingExecutor.ThingRunable) {
                ThingExecutor.ThingRunable tr = (ThingExecutor.ThingRunable) r;
                r = new ThingExecutor.ThingRunable(tr.getType(), new MonitorRunnable(tr.getRunnable(), this));
            } else {
                r = new MonitorRunnable(command, this);
            }
            super.execute(r);
        }

        @Override
        public Future<?> submit(Runnable task) {
            Runnable r = task;
            if (task instanceof ThingExecutor.ThingRunable) {
                ThingExecutor.ThingRunable tr = (ThingExecutor.ThingRunable) r;
                r = new ThingExecutor.ThingRunable(tr.getType(), new MonitorRunnable(tr.getRunnable(), this));
            } else {
                r = new MonitorRunnable(task, this);
            }
            return super.submit(r);
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            Runnable r = task;
            if (task instanceof ThingExecutor.ThingRunable) {
                ThingExecutor.ThingRunable tr = (ThingExecutor.ThingRunable) r;
                r = new ThingExecutor.ThingRunable(tr.getType(), new MonitorRunnable(tr.getRunnable(), this));
            } else {
                r = new MonitorRunnable(task, this);
            }
            return super.submit(r, result);
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            // Callables have no ThingRunable case; every one is wrapped directly.
            Callable<T> r = new MonitorCallable<T>(task, this);
            return super.submit(r);
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public BlockingQueue<Runnable> getWorkQueue() {
            return myWorkQueue;
        }
    }

    /**
     * scheduled thread pool executor with monitor
     */
    public static class ScheduledThreadPoolExecutorMonitor extends ScheduledThreadPoolExecutor implements IExecutorMonitor {

        /**
         * Not passed in by the caller, since ScheduledThreadPoolExecutor creates its own queue;
         * filled by initWorkQueue after super returns.
         */
        private BlockingQueue<Runnable> myWorkQueue;
        private String tag;

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize) {
            super(corePoolSize);
            // Each constructor calls initWorkQueue only after super, once the superclass has
            // created its queue.
            initWorkQueue();
            this.tag = tag;
        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize, ThreadFactory threadFactory) {
            super(corePoolSize, threadFactory);
            initWorkQueue();
            this.tag = tag;
        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize, RejectedExecutionHandler handler) {
            super(corePoolSize, handler);
            initWorkQueue();
            this.tag = tag;
        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize, ThreadFactory threadFactory,
                                                  RejectedExecutionHandler handler) {
            super(corePoolSize, threadFactory, handler);
            initWorkQueue();
            this.tag = tag;
        }

        // Reads the private workQueue field of ThreadPoolExecutor via reflection
        private void initWorkQueue() {
            // Two getSuperclass steps reach ThreadPoolExecutor only when the runtime class is
            // exactly ScheduledThreadPoolExecutorMonitor; on any failure the stack trace is
            // printed and myWorkQueue stays null.
            Class clzSuper = this.getClass().getSuperclass().getSuperclass();
            Field field;
            try {
                field = clzSuper.getDeclaredField("workQueue");
                field.setAccessible(true);
                this.myWorkQueue = (BlockingQueue<Runnable>) field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
            // ScheduledThreadPoolExecutor sends execute and submit through schedule with zero
            // delay, so those tasks are wrapped here as well. A nonzero delay counts as waiting,
            // so a 500 ms delay always yields a report of at least 0.5 seconds waited.
            Runnable r = new MonitorRunnable(command, this);
            return super.schedule(r, delay, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
            // One wrapper serves every run, and its creation time is fixed at scheduling, so each
            // later run measures its wait from that moment. With no initial delay and a 1000 ms
            // period, the second run already shows about 1 s waited and is reported.
            Runnable r = new MonitorRunnable(command, this);
            return super.scheduleAtFixedRate(r, initialDelay, period, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
            // The same fixed creation time applies to every repeated run here.
            Runnable r = new MonitorRunnable(command, this);
            return super.scheduleWithFixedDelay(r, initialDelay, delay, unit);
        }

        @Override
        public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
            MonitorCallable<V> newC = new MonitorCallable<V>(callable, this);
            return super.schedule(newC, delay, unit);
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        @Override
        public BlockingQueue<Runnable> getWorkQueue() {
            return myWorkQueue;
        }
    }

    private static String getMonitorMessage(Object task, long timeRunnableCreated,
                                            long timeRunnableBegin, long timeRunnableEnd, IExecutorMonitor executor) {
        // The wait is the gap from wrapper creation to start, and execTime is the gap from start
        // to end, both in milliseconds from System.currentTimeMillis.
        long diff = timeRunnableBegin - timeRunnableCreated;
        long execTime = timeRunnableEnd - timeRunnableBegin;
        // Either span at 200 ms or more triggers a report. For example, created 1000, begun 1150
        // and ended 1400 gives diff 150 and execTime 250, so the report shows 0.15 and 0.25
        // seconds, while 150 and 199 would return null.
        if (diff >= 200 || execTime >= 200) {
            StringBuilder workQueue = new StringBuilder();
            // Queued entries are listed as stored, without unwrapping, each class name followed by
            // a comma.
            for (Runnable r : executor.getWorkQueue()) {
                if (r != null) {
                    workQueue.append(r.getClass().getName()).append(",");
                }
            }

            // Unwrap nested wrappers until the actual task is reached
            Object taskObj = task;
            // Callers pass the inner task, but that task may itself be a ThingRunable or another
            // monitor wrapper; the loop keeps descending until it reaches an object of any other
            // type.
            while (true) {
                if (taskObj instanceof ThingExecutor.ThingRunable) {
                    taskObj = ((ThingExecutor.ThingRunable) taskObj).getRunnable();
                } else if (taskObj instanceof MonitorRunnable) {
                    taskObj = MonitorRunnable.getInnerRunnable((MonitorRunnable) taskObj);
                } else if (taskObj instanceof MonitorCallable) {
                    taskObj = MonitorCallable.getInnerCallable((MonitorCallable) taskObj);
                } else {
                    break;
                }
            }

            StringBuilder log = new StringBuilder();
            // The message carries the executor tag, the task's class name and hashCode, the three
            // raw timestamps, the two spans converted to seconds, the executor's toString and the
            // queue listing.
            log.append("@").append(executor.getTag()).
                    append(" Task ").append(taskObj.getClass().getName()).append("@")
                    .append(taskObj.hashCode()).append(" was created at ").append(timeRunnableCreated).
                    append(",").append("started at ").append(timeRunnableBegin).
                    append(",").append("ended at ").append(timeRunnableEnd).
                    append(".The task waited for ").append(diff / 1000.0f).
                    append(" seconds, executed for ").append(execTime / 1000.0f).
                    append(" seconds .The executor is ").append(executor.toString()).
                    append(",workQueue is [").append(workQueue.toString()).append("].");
            return log.toString();
        } else {
            return null;
        }

    }

    /**
     * Build the report of time of task timing
     *
     * @param runnable              runnable
     * @param timeRunnableCreated   runnable created
     * @param timeRunnableStarted   runnable started
     * @param timeRunnableCompleted runnable completed
     * @param executor              executor
     * @return Timing report
     */
    public static String buildTaskTimingReport(Object runnable, long timeRunnableCreated,
                                               long timeRunnableStarted, long timeRunnableCompleted, IExecutorMonitor executor) {
        // Public entry point used by both wrappers; it adds nothing to getMonitorMessage, so any
        // threshold or format change belongs there.
        return getMonitorMessage(runnable, timeRunnableCreated, timeRunnableStarted, timeRunnableCompleted, executor);
    }
}
