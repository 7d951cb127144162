/*
 * Provides one lazily created shared pool whose core and maximum size are both the processor count
 * plus one, for example 9 threads on 8 processors, with at most 64 queued tasks. getInstance uses
 * double-checked locking on the volatile field, so concurrent first callers get the same pool.
 */
package com.valvodex.router.core.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The router's one thread pool, for interceptor setup and interception chains.
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static volatile DefaultPoolExecutor instance;

    private DefaultPoolExecutor(int coreSize, int maxSize) {
        super(coreSize, maxSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64));
    }

    public static DefaultPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    instance = new DefaultPoolExecutor(CPU_COUNT + 1, CPU_COUNT + 1);
                }
            }
        }
        return instance;
    }
}
