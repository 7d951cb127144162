/*
 * Runs activation tasks one at a time on a two-thread pool and keeps the rest in a FIFO pending
 * queue. addTask first reports the task's device, with a product id looked up asynchronously, and
 * then either starts the task at once or queues it. start switches the queue to running and
 * launches the first queued task. Each finished task frees the single slot and pulls the next one
 * through dispatchNext, so the chain goes on until the queue is empty, and cancelAll ends it and
 * shuts the pool down.
 */
package com.calverex.sdk.config.service.activator.parallel.task;

import android.text.TextUtils;

import com.calverex.sdk.config.service.activator.MultiModeCheckPid;
import com.calverex.sdk.hardware.DeviceReporter;
import com.calverex.sdk.hardware.ParallelTask;
import com.calverex.sdk.hardware.TaskHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import helpers.RequestLogUtil;

public class TaskQueue {
    public static final String TAG = "Act_Parallel_TaskQueue";
    /**
     * Holds 1, which matches the literal limit used by the running-count checks in addTask,
     * dispatchNext and start.
     */
    public final int maxRunning;
    /**
     * Counts tasks handed to the executor and not yet finished; executeTask raises it before
     * submission and the task's finally block lowers it.
     */
    public AtomicInteger runningCount;
    public ThreadPoolExecutor executor;
    public final Queue<ParallelTask> pendingTasks;
    /**
     * Stays PENDING until start is called; while it is not RUNNING, addTask only queues tasks.
     */
    public Status state;
    public List<String> taskIds;
    public final TaskHelper taskHelper;

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public TaskQueue() {
        this.maxRunning = 1;
        this.runningCount = new AtomicInteger(0);
        this.pendingTasks = new LinkedBlockingQueue();
        this.taskIds = new CopyOnWriteArrayList();
        this.state = Status.PENDING;
        this.taskHelper = new TaskHelper();
        // Two fixed threads with an unbounded queue, but the callers here submit only when
        // runningCount is 0, so one task is outstanding at a time.
        this.executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }

    public void addTask(final ParallelTask parallelTask) {
        if (parallelTask != null) {
            final MultiModeActivatorBean multiModeActivatorBeanBdpdqbp = parallelTask.getActivatorBean();
            if (multiModeActivatorBeanBdpdqbp != null) {
                // The report waits for the product lookup; on error the resolved product id is
                // sent as an empty string, and on success a null bean also gives an empty string.
                MultiModeCheckPid.INSTANCE.getProductInfoWithCallback(multiModeActivatorBeanBdpdqbp, new IThingDataCallback<ConfigProductInfoBean>() {
                    @Override
                    public void onSuccess(ConfigProductInfoBean configProductInfoBean) {
                        DeviceReporter.getInstance().reportDevice(multiModeActivatorBeanBdpdqbp.token, multiModeActivatorBeanBdpdqbp.deviceType, multiModeActivatorBeanBdpdqbp.uuid, multiModeActivatorBeanBdpdqbp.productId, configProductInfoBean != null ? configProductInfoBean.getProductId() : "", multiModeActivatorBeanBdpdqbp.mac, multiModeActivatorBeanBdpdqbp.address, multiModeActivatorBeanBdpdqbp.extendsData);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        DeviceReporter.getInstance().reportDevice(multiModeActivatorBeanBdpdqbp.token, multiModeActivatorBeanBdpdqbp.deviceType, multiModeActivatorBeanBdpdqbp.uuid, multiModeActivatorBeanBdpdqbp.productId, "", multiModeActivatorBeanBdpdqbp.mac, multiModeActivatorBeanBdpdqbp.address, multiModeActivatorBeanBdpdqbp.extendsData);
                    }
                });
            }
        }
        // Locking this serializes the slot check and submission with dispatchNext and start, so
        // they cannot both see a free slot and start two tasks.
        synchronized (this) {
            if (this.state == Status.RUNNING && this.runningCount.get() < 1) {
                executeTask(parallelTask);
                return;
            }
            RequestLogUtil.logInfoBoolean("add task success = ", this.pendingTasks.offer(parallelTask), TAG);
        }
    }

    /**
     * Called from the finally block of each finished task; poll returns null on an empty queue,
     * which executeTask ignores, and that ends the chain.
     */
    public final synchronized void dispatchNext() {
        if (this.runningCount.get() < 1) {
            executeTask(this.pendingTasks.poll());
        }
    }

    public boolean removeTask(String taskId) {
        // Locks the queue object, the same lock cancelAll uses; only the first task whose id
        // matches (null-safe through TextUtils.equals) is removed, and a task already running is
        // not affected.
        synchronized (this.pendingTasks) {
            Iterator<ParallelTask> it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(taskId, it.next().getTaskId())) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    public void start() {
        // State is set before the empty check, so tasks added later start directly from addTask
        // even when nothing was queued here.
        this.state = Status.RUNNING;
        Queue<ParallelTask> queue = this.pendingTasks;
        if (queue.isEmpty()) {
            L.i(TAG, "tasks is empty");
            return;
        }
        synchronized (this) {
            // Because executeTask raises runningCount before returning, this loop submits at most
            // one task; the rest follow through dispatchNext.
            while (this.runningCount.get() < 1 && !this.pendingTasks.isEmpty()) {
                executeTask(this.pendingTasks.poll());
            }
        }
    }

    public final void executeTask(final ParallelTask parallelTask) {
        if (parallelTask == null) {
            return;
        }
        // Raised before submission so the slot already counts as taken when the caller's lock is
        // released.
        this.runningCount.incrementAndGet();
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the task are logged and swallowed, and the finally block
                    // still frees the slot.
                    try {
                        L.i(TaskQueue.TAG, "run ====== " + parallelTask.getTaskId());
                        parallelTask.run();
                    } catch (Exception e) {
                        L.i(TaskQueue.TAG, "happened exception " + e.getMessage());
                    }
                } finally {
                    // Free the slot and start the next queued task
                    TaskQueue.this.runningCount.decrementAndGet();
                    TaskQueue.this.dispatchNext();
                }
            }
        });
    }

    public List<String> getTaskIds() {
        return this.taskIds;
    }

    public void cancelAll() {
        L.i(TAG, "TaskQueue cancelAll");
        List<String> list = this.taskIds;
        // FINISHED makes addTask queue instead of starting tasks; each pending task gets cancel()
        // before the queue is emptied.
        this.state = Status.FINISHED;
        if (list != null) {
            list.clear();
        }
        synchronized (this.pendingTasks) {
            Iterator<ParallelTask> it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.pendingTasks.clear();
        }
        // shutdown lets a running task finish; if it has not ended within 100 ms, shutdownNow
        // interrupts it. The executor reference is nulled only when the wait is not interrupted.
        this.executor.shutdown();
        try {
            if (!this.executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                this.executor.shutdownNow();
            }
            this.executor = null;
        } catch (InterruptedException e) {
            L.i(TAG, "shut down executor e -> " + e.getMessage());
        }
    }

    public void removeTaskId(String taskId) {
        this.taskIds.remove(taskId);
    }
}
