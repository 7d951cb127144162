/*
 * Queues log messages that arrive through an SDKHttpListener and uploads each one on its own
 * thread through StatSender. The constructor registers the listener with SDKLog. Each toCommitLog
 * adds a LogEntry to a shared list and calls flush, which runs at most one pass per second and
 * starts a send for each entry not already being sent. A finished send clears the entry's sending
 * flag and triggers another flush, which removes delivered or exhausted entries. The uploader's
 * monitor guards the list, the flush time and the pending flag.
 */
package com.xm.xm_log_lib;

import android.content.Context;
import android.text.TextUtils;

import com.xm.core.XmCore;
import com.xm.xm_log_lib.sdk_stat.SDKHttpListener;
import com.xm.xm_log_lib.sdk_stat.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LogUploader {

    /**
     * Raw list of LogEntry, created on the first committed message.
     */
    private List entries;
    /**
     * When false, isReport answers false and committed messages are dropped.
     */
    private boolean enabled = true;
    private long lastFlushTime;
    private boolean flushPending;
    private SDKHttpListener httpListener = new SDKHttpListener() {

        @Override
        public boolean isReport() {
            return LogUploader.isEnabled(LogUploader.this);
        }

        @Override
        public void toCommitLog(String msg) {
            // A null type leaves the entry's default type in place.
            toCommitLog(msg, null);
        }

        @Override
        public void toCommitLog(String msg, String type) {
            LogUploader uploader = LogUploader.this;
            if (!LogUploader.isEnabled(uploader)) {
                return;
            }
            synchronized (uploader) {
            if (LogUploader.getEntries(uploader) == null) {
                LogUploader.setEntries(uploader, new ArrayList());
            }
            LogEntry entry=new LogEntry(0);
            entry.retryCount = 0;
            entry.uuid = UUID.randomUUID().toString();
            entry.message = msg;
            if(!TextUtils.isEmpty(type)){
               entry.type=type;
            }
            LogUploader.getEntries(LogUploader.this).add(entry);
            LogUploader.flushEntries(LogUploader.this);
            }
        }

        @Override
        public Context getContext() {
            return XmCore.get().getContext();
        }
    };

    public LogUploader() {
        SDKLog.get().setSDKHttpListener(httpListener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private synchronized void flush() {
        long curTime = System.currentTimeMillis();
        // Flushes within one second of the previous flush are deferred until that second has
        // passed. sendEntry resets the time, so its follow-up flush is not throttled.
        if ((curTime - lastFlushTime) < 1000) {
            // Only one delayed thread waits at a time; later calls during the wait just return.
            if (!flushPending) {
                flushPending = true;
                // Waits out the rest of the second: a last flush at 1000 ms and a call at 1300 ms
                // give a 700 ms delay.
                final long delay = 1000 - (curTime - lastFlushTime);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (LogUploader.this) {
                            flushPending = false;
                            flush();
                        }
                    }
                }.start();
            }
            return;
        }
        lastFlushTime = curTime;
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        for (int i = entries.size() - 1; i >= 0; i--) {
            LogEntry entry = (LogEntry) entries.get(i);
            // retryCount counts flush passes that find the entry not being sent. The fourth pass
            // removes the entry, so it is sent at most three times.
            if (entry.sending) {
                continue;
            }
            entry.retryCount++;
            if (entry.retryCount > 3) {
                entries.remove(entry);
                continue;
            }
            entry.sending = true;
            sendEntry(entry);
        }
    }

    private void sendEntry(final LogEntry entry) {
        new Thread() {
            @Override
            public void run() {
                try {
                    StatSender statSender = new StatSender();
                    boolean sent = statSender.sendLog(entry.message,entry.type);
                    LogUploader uploader = LogUploader.this;
                    synchronized (uploader) {
                    entry.sending = false;
                    if(sent){
                        // A delivered entry's count jumps to 10, so the next pass raises it to 11,
                        // which is above 3, and removes it.
                        entry.retryCount=10;
                    }
                    LogUploader.resetFlushTime(uploader);
                    LogUploader.flushEntries(uploader);
                    }
                } catch (Exception e) {
                    // Nothing triggers a flush after a failure, so the entry is sent again only
                    // when the next flush comes from elsewhere.
                    entry.sending = false;
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * One queued message with its upload type, its pass counter and a flag that is set while a
     * send thread owns it.
     */
    public static class LogEntry {
        public String uuid;
        public String message;
        public String type="TrackP2P";
        public int retryCount;
        volatile boolean sending;

        private LogEntry() {
        }

        // the argument is not used
        public LogEntry(int i) {
            this();
        }
    }

    /**
     * The static accessors below let the anonymous listener read and change the uploader's private
     * state.
     */
    public static boolean isEnabled(LogUploader uploader) {
        return uploader.enabled;
    }

    public static List getEntries(LogUploader uploader) {
        return uploader.entries;
    }

    public static void setEntries(LogUploader uploader, ArrayList entries) {
        uploader.entries = entries;
    }

    public static void resetFlushTime(LogUploader uploader) {
        uploader.lastFlushTime = 0;
    }

    public static void flushEntries(LogUploader uploader) {
        uploader.flush();
    }
}
