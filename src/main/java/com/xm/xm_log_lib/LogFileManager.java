/*
 * Process-wide manager of log files sorted by category, such as "ble", "p2p" and "http", each
 * backed by its own LogFileWriter in the writers map. Nothing is written until setLog(true)
 * creates that map, and the put and close methods check the global logEnabled flag before their
 * category flag. putLog creates a writer on demand, replaces a writer that has flagged an error,
 * and closes it when writing throws, so the next call starts a fresh file. Deleting and zipping
 * the log directory run on background threads, and some options are forwarded to LogUploader and
 * SDKLog.
 */
package com.xm.xm_log_lib;

import android.util.Log;

import com.xm.xm_log_lib.listener.OnZipListener;
import com.xm.xm_log_lib.sdk_stat.SDKLog;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LogFileManager {
    public LogFileManager() {
    }

    /**
     * Category names used as keys in the writer map and as the subfolder names that LogFileWriter
     * creates under log_dir.
     */
    private static class LOG {
        public static final String ble = "ble";
        public static final String mqtt = "mqtt";
        public static final String p2p = "p2p";
        public static final String playback = "playback";
        public static final String codec = "codec";
        public static final String payment = "payment";
        public static final String http = "http";
        public static final String other = "other";
        public static final String ota = "ota";
        public static final String push = "push";
        public static final String audio = "audio";
    }

    private static final String zipPrefix = "xmitechlog..";
    private static LogFileManager instance;
    /**
     * Created together with the instance in get(); only setLogReport uses it.
     */
    private LogUploader logReportController;
    //配置项
    private boolean logEnabled;
    /**
     * Category flags start true, so once logging is on every category writes until it is switched
     * off.
     */
    private boolean bleEnabled = true;
    private boolean mqttEnabled = true;
    private boolean p2pEnabled = true;
    private boolean playbackEnabled = true;
    private boolean codecEnabled = true;
    private boolean paymentEnabled = true;
    private boolean httpEnabled = true;
    private boolean otherEnabled = true;
    private boolean otaEnabled = true;
    private boolean pushEnabled = true;
    private boolean audioEnabled = true;

    private String agent;
    private String identity;
    public String log_dir;
    /**
     * Null until the first setLog(true); getWriter checks logEnabled before touching it, and that
     * same call sets the flag and creates the map.
     */
    private Map writers;
    /**
     * Counts the writers created per type; reset and setLog never clear it, so file numbering
     * keeps rising.
     */
    private Map writerCounts = new HashMap();

    /**
     * 默认缓存天数 10天
     */
    private int cacheDay = 10;

    /**
     * Returns null when logging is off or no writer exists yet for the type; it never creates one.
     */
    private LogFileWriter getWriter(String type) {
        if (!logEnabled) return null;

        if (writers.containsKey(type)) {
            return (LogFileWriter) writers.get(type);
        } else {
            return null;
        }
    }

    /**
     * 创建文件写入器
     */
    private synchronized void createWriter(String type) {
        // Each new writer for a type gets the next count, e.g. the first "ble" writer gets 1 and
        // the one made after it was closed gets 2; LogFileWriter uses the count as the file name
        // suffix.
        int cnt = 0;

        if (writerCounts.containsKey(type)) {
            cnt = (int) writerCounts.get(type);
        }

        cnt++;

        writerCounts.put(type, cnt);

        LogFileWriter writer = new LogFileWriter(type, cnt);

        writers.put(type, writer);
    }

    /**
     * Creates the instance and its LogUploader on the first call and returns the same object
     * afterwards.
     */
    public static LogFileManager get() {
        if (instance == null) {
            instance = new LogFileManager();
            instance.logReportController = new LogUploader();
        }

        return instance;
    }

    /**
     * Closes the mqtt, ble, codec, http, p2p, payment and other writers; each close is skipped
     * when logging or that category is off.
     */
    public void closeAllLogWriter() {
        closeMqttWriter();
        closeBleWriter();
        closeCodecWriter();
        closeHttpWriter();
        closeP2PWriter();
        closePaymentWriter();
        closeOtherWriter();
    }


    /**
     * 关闭音频日志
     */
    public void closeAudioWriter() {
        // Returns without closing when logging or the audio category is off, like the other
        // per-category close methods.
        if (!logEnabled) return;
        if (!audioEnabled) return;

        closeWriter(LOG.audio);
    }

    /**
     * 关闭蓝牙连接日志
     */
    public void closeBleWriter() {
        if (!logEnabled) return;
        if (!bleEnabled) return;

        closeWriter(LOG.ble);
    }

    /**
     * 关闭音视频日志
     */
    public void closeCodecWriter() {
        if (!logEnabled) return;
        if (!codecEnabled) return;

        closeWriter(LOG.codec);
    }

    /**
     * 关闭HTTP日志
     */
    public void closeHttpWriter() {
        if (!logEnabled) return;
        if (!httpEnabled) return;

        closeWriter(LOG.http);
    }

    /**
     * 关闭mqtt log
     */
    public void closeMqttWriter() {
        if (!logEnabled) return;
        if (!mqttEnabled) return;

        closeWriter(LOG.mqtt);
    }

    /**
     * 关闭OTA升级日志
     */
    public void closeOtaWriter() {
        if (!logEnabled) return;
        if (!otaEnabled) return;

        closeWriter(LOG.ota);
    }

    /**
     * 关闭其他日志
     */
    public void closeOtherWriter() {
        if (!logEnabled) return;
        if (!otherEnabled) return;

        closeWriter(LOG.other);
    }

    /**
     * 关闭P2P网络连接日志
     */
    public void closeP2PWriter() {
        if (!logEnabled) return;
        if (!p2pEnabled) return;

        closeWriter(LOG.p2p);
    }

    /**
     * 关闭支付日志
     */
    public void closePaymentWriter() {
        if (!logEnabled) return;
        if (!paymentEnabled) return;

        closeWriter(LOG.payment);
    }

    /**
     * 关闭回放日志
     */
    public void closePlaybackWriter() {
        if (!logEnabled) return;
        if (!playbackEnabled) return;

        closeWriter(LOG.playback);
    }

    /**
     * 关闭推送日志
     */
    public void closePushWriter() {
        if (!logEnabled) return;
        if (!pushEnabled) return;

        closeWriter(LOG.push);
    }

    /**
     * 关闭文件描述器
     */
    public synchronized void closeWriter(String type) {
        // Removing the entry makes the next putLog for this type create a new writer with a higher
        // count.
        if (!logEnabled) return;

        LogFileWriter writer = getWriter(type);
        if (writer == null) return;

        writer.closeLog();
        writers.remove(type);
    }

    public void deleteLogFile() {
        // Runs on a new thread so the caller is not blocked; files are deleted before the writers
        // are closed.
        new Thread() {
            @Override
            public void run() {
                LogFileUtil.deleteFile(log_dir);

                closeAllLogWriter();
            }
        }.start();
    }

    /**
     * 启用追踪日志
     */
    public void enableTrackLog(boolean enable) {
        // Toggles SDKLog's tracking log only and does not depend on logEnabled.
        SDKLog.get().setLog(enable);
    }

    public String getAgent() {
        return agent;
    }

    /**
     * Days of logs to keep, default 10; LogFileWriter reads it when a writer is created and
     * deletes older files in that category's folder.
     */
    public int getCache_day() {
        return cacheDay;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLog_dir() {
        return log_dir;
    }

    public String getVersion() {
        return "V20250116";
    }

    /**
     * Returns the existing writer for the type or creates one; the category flags are not
     * consulted.
     */
    public LogFileWriter openLogFileWriter(String type) {
        LogFileWriter writer = null;

        writer = getWriter(type);
        if (writer == null) {
            try {
                createWriter(type);
                writer = getWriter(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return writer;
    }


    /**
     * 放入音频日志
     */
    public void putAudioLog(String _log) {
        if (!logEnabled) return;
        if (!audioEnabled) return;

        putLog(LOG.audio, _log);
    }

    /**
     * 放入BLE连接日志
     */
    public void putBleLog(String _log) {
        if (!logEnabled) return;
        if (!bleEnabled) return;

        putLog(LOG.ble, _log);
    }

    /**
     * 放入音视频日志
     */
    public void putCodecLog(String _log) {
        if (!logEnabled) return;
        if (!codecEnabled) return;

        putLog(LOG.codec, _log);
    }

    /**
     * 放入Http日志
     */
    public void putHttpLog(String _log) {
        if (!logEnabled) return;
        if (!httpEnabled) return;

        putLog(LOG.http, _log);
    }

    /**
     * Shared path for all put methods; calling it directly with any type string bypasses the
     * category flags.
     */
    public void putLog(String type, String log) {
        try {
            if (!logEnabled) {
                return;
            }

            LogFileWriter writer = getWriter(type);
            boolean isNew = false;

            // A writer flags an error when its stream failed to open, its file vanished or a write
            // threw; such a writer is dropped so a new file is started.
            if (writer != null && writer.isError()) {
                closeWriter(type);
                writer = null;
            }

            if (writer == null) {
                isNew = true;

                createWriter(type);

                writer = getWriter(type);
            }

            if (writer == null) return;

            // Only a newly created p2p file begins with the agent line, so each p2p file records
            // it once; a null agent is written as "agent:null".
            if (isNew && LOG.p2p.equals(type)) {
                writer.putLog("agent:" + agent);
            }


            writer.putLog(log);
        } catch (Exception e) {
            e.printStackTrace();
            // Closing after a failure forces the next call to open a fresh writer.
            closeWriter(type);
        }
    }

    /**
     * 放入Mqtt日志
     */
    public void putMqttLog(String _log) {
        if (!logEnabled) return;
        if (!mqttEnabled) return;

        putLog(LOG.mqtt, _log);
    }

    /**
     * 放入OTA升级日志
     */
    public void putOtaLog(String _log) {
        if (!logEnabled) return;
        if (!otaEnabled) return;

        putLog(LOG.ota, _log);
    }

    /**
     * 放入其他日志
     */
    public void putOtherLog(String _log) {
        if (!logEnabled) return;
        if (!otherEnabled) return;

        putLog(LOG.other, _log);
    }

    /**
     * 放入P2P网络连接日志
     */
    public void putP2PLog(String _log) {
        if (!logEnabled) return;
        if (!p2pEnabled) return;

        putLog(LOG.p2p, _log);
    }

    /**
     * 放入支付日志
     */
    public void putPaymentLog(String _log) {
        if (!logEnabled) return;
        if (!paymentEnabled) return;

        putLog(LOG.payment, _log);
    }

    /**
     * 放入回放日志
     */
    public void putPlaybackLog(String _log) {
        if (!logEnabled) return;
        if (!playbackEnabled) return;

        putLog(LOG.playback, _log);
    }

    /**
     * 放入推送日志
     */
    public void putPushLog(String _log) {
        if (!logEnabled) return;
        if (!pushEnabled) return;

        putLog(LOG.push, _log);
    }

    /**
     * Closes every open writer and empties the map; writerCounts is kept, so new files continue
     * the numbering.
     */
    public void reset() {
        if (!logEnabled) return;

        Iterator iterator = writers.entrySet().iterator();
        Map.Entry entry;

        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();

            LogFileWriter writer = (LogFileWriter) entry.getValue();
            writer.closeLog();
        }

        writers.clear();
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCache_day(int cache_day) {
        this.cacheDay = cache_day;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * 开启日志
     *
     * @param enable true=on，false=off
     */
    public void setLog(boolean enable) {
        // Turning logging off leaves writers open but unreachable, since every method checks
        // logEnabled first; turning it on again closes them through reset and starts a new empty
        // map.
        logEnabled = enable;

        if (enable) {
            if (writers != null) reset();
            writers = Collections.synchronizedMap(new HashMap());


            Log.e("XM_LOG", "Version:" + getVersion());
        }
    }

    /**
     * 启用音频日志
     */
    public void setLogAudio(boolean enable) {
        // The writer must be closed before the flag is cleared, because closeAudioWriter returns
        // early once the flag is false; the other setLog methods follow the same order.
        if (!enable) {
            closeAudioWriter();
        }

        audioEnabled = enable;
    }

    /**
     * 启用BLE连接日志
     */
    public void setLogBle(boolean enable) {
        if (!enable) {
            closeBleWriter();
        }

        bleEnabled = enable;
    }

    /**
     * 启用音视频日志
     */
    public void setLogCodec(boolean enable) {
        if (!enable) {
            closeCodecWriter();
        }

        codecEnabled = enable;
    }

    /**
     * 启用Http日志
     */
    public void setLogHttp(boolean enable) {
        if (!enable) {
            closeHttpWriter();
        }

        httpEnabled = enable;
    }

    /**
     * 启用MQTT网络连接日志
     */
    public void setLogMqtt(boolean enable) {
        if (!enable) {
            closeMqttWriter();
        }

        mqttEnabled = enable;
    }

    /**
     * 启用OTA升级日志
     */
    public void setLogOta(boolean enable) {
        if (!enable) {
            closeOtaWriter();
        }

        otaEnabled = enable;
    }

    /**
     * 启用其他日志
     */
    public void setLogOther(boolean enable) {
        if (!enable) {
            closeOtherWriter();
        }

        otherEnabled = enable;
    }

    /**
     * 启用P2P网络连接日志
     */
    public void setLogP2p(boolean enable) {
        if (!enable) {
            closeP2PWriter();
        }

        p2pEnabled = enable;
    }

    /**
     * 启用支付日志
     */
    public void setLogPayment(boolean enable) {
        if (!enable) {
            closePaymentWriter();
        }

        paymentEnabled = enable;
    }

    /**
     * 启用回放日志
     */
    public void setLogPlayback(boolean enable) {
        if (!enable) {
            closePlaybackWriter();
        }

        playbackEnabled = enable;
    }

    /**
     * 启用推送日志
     */
    public void setLogPush(boolean enable) {
        if (!enable) {
            closePushWriter();
        }

        pushEnabled = enable;
    }

    /**
     * Forwards to the LogUploader created in get().
     */
    public void setLogReport(boolean enable) {
        logReportController.setEnabled(enable);
    }

    public void setLog_dir(String log_dir) {
        this.log_dir = log_dir;
    }

    /**
     * Zips log_dir into a file named fileName inside log_dir, on a new thread; the listener is
     * called on that thread with the target path even if zipping threw.
     */
    public void toZip(final String fileName, final OnZipListener zipListener) {
        new Thread() {
            @Override
            public void run() {
                String logPath = null;
                try {
                    String srcLogPath = log_dir;
                    logPath = log_dir + File.separator + fileName;
                    LogZipper.zipDirectory(srcLogPath, logPath, zipPrefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (zipListener != null) {
                    zipListener.onZip(logPath);
                }
            }
        }.start();
    }
}
