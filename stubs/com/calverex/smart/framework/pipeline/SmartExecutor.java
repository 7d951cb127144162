// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's
// background executor; tasks run one after another on a worker thread.
package com.calverex.smart.framework.pipeline;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartExecutor {
    private static final SmartExecutor SINGLETON = new SmartExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SmartExecutor getInstance() { return SINGLETON; }

    public void postTask(Runnable task) { executor.execute(task); }

    public abstract static class TaggedRunnable implements Runnable {
        public final String tag;

        public TaggedRunnable(String tag) { this.tag = tag; }
    }
}
