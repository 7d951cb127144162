package com.calverex.smart.call.module.api.util;

import java.time.Duration;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

/**
 * Thread factory whose behaviour is picked by {@code type}: 0 delegates to the call module scope,
 * 1 makes read-ahead daemon threads, anything else makes tailer daemon threads.
 */
public final class CallModuleThreadFactory implements ThreadFactory {

    /**
     * Fixed at construction and picks the thread kind for every call to newThread.
     */
    public final int type;

    public CallModuleThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return CallModuleScopeKt.createThread(runnable);
            case 1: {
                ThreadLocal threadLocal = ReadAheadInputStream.o;
                Thread readAheadThread = new Thread(runnable, "commons-io-read-ahead");
                // Daemon, so a thread left in this pool never keeps the JVM from exiting.
                readAheadThread.setDaemon(true);
                return readAheadThread;
            }
            default: {
                // Any type other than 0 or 1 lands here, including negative values.
                Duration duration = Tailer.Builder.q;
                Thread tailerThread = new Thread(runnable, "commons-io-tailer");
                tailerThread.setDaemon(true);
                return tailerThread;
            }
        }
    }
}
