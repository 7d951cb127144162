package com.xm.xm_log_lib;

import java.io.File;

/**
 * Base of the stat reports: session state, and sending a finished report to the stat host with a
 * number of tries. A report buffered in a file is deleted once it was sent.
 */
public class StatReporter {
    public long startTime;
    public boolean recording;
    public boolean isRunning;
    /**
     * Node name put in the report header.
     */
    public String logParams = "sdk_statistics";

    private final StatSender sender = new StatSender();

    /**
     * Sends on a worker thread; the callback hears the result there.
     */
    public void sendLog(final String json, final int tries, final int maxTries, final ResultCallback2 callback) {
        new Thread() {
            @Override
            public void run() {
                boolean sent = false;
                for (int i = tries; i < maxTries && !sent; i++) {
                    sent = sender.sendLog(json, null);
                }
                if (callback != null) {
                    if (sent && callback.getFile() != null) {
                        callback.getFile().delete();
                    }
                    callback.onResult(sent);
                }
            }
        }.start();
    }

    public void sendLogFile(String json, int tries, int maxTries, ResultCallback2 callback) {
        sendLog(json, tries, maxTries, callback);
    }

    public void sendLogFile(String json, int tries, int maxTries) {
        sendLog(json, tries, maxTries, null);
    }

    public void writeLog(String json, int tries, int maxTries) {
        sendLog(json, tries, maxTries, null);
    }

    /**
     * Hears whether a report went out; the file, when set, is the report's buffer.
     */
    public abstract class ResultCallback2 {
        private File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public abstract void onResult(boolean result);
    }
}
