/*
 * Process-wide entry point that routes BLE, P2P and LAN connection statistics to three lazily
 * created collectors. A session starts with a toNew* call, gathers FunBean steps and extra
 * details, and ends with a toBuild* call. That call detaches the current collector and, on a new
 * thread, builds its report and sends it through the HTTP listener with a fixed event type. The
 * isLog flag turns off almost every operation and all console output at once.
 */
package com.xm.xm_log_lib.sdk_stat;

import android.util.Log;

import com.xm.xm_log_lib.LanReportBuilder;
import com.xm.xm_log_lib.P2PReportBuilder;
import com.xm.xm_log_lib.P2PReporter;
import com.xm.xm_log_lib.ReportBuilder;
import com.xm.xm_log_lib.StatCollector;
import com.xm.xm_log_lib.StatRecorder;
import com.xm.xm_log_lib.listener.SDKLogCallback;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PKeepAlive;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PWakeBean;
import com.xm.xm_log_lib.sdk_stat.p2p.SDKP2pInfo;

public class SDKLog {
    private static SDKLog instance;
    private StatCollector bleStatLog;
    private P2PReporter p2pStatLog;
    private ReportBuilder wlanStatLog;

    private SDKMqttListener mqttListener;
    private SDKHttpListener httpListener;

    /**
     * When false, every recording and build method returns at once, so no collector is created or
     * reported.
     */
    public boolean isLog = true;
    private String logTag = "SDKLog";

    /**
     * Each getter creates its collector on first use. The toBuild* methods null the field so the
     * next session starts with a fresh instance.
     */
    private StatCollector getBleStatLog() {
        if (bleStatLog == null) {
            bleStatLog = new StatRecorder();
        }
        return bleStatLog;
    }

    private P2PReporter getP2pStatLog() {
        if (p2pStatLog == null) {
            p2pStatLog = new P2PReportBuilder();
        }
        return p2pStatLog;
    }

    private ReportBuilder getWlanStatLog() {
        if (wlanStatLog == null) {
            wlanStatLog = new LanReportBuilder();
        }
        return wlanStatLog;
    }

    public void toNewBleStat(String mainAction, String subAction, String typeName) {
        if (!isLog) {
            return;
        }

        logMessage("toNewBleStat:" + mainAction + " " + subAction);
        getBleStatLog().startRecord(mainAction, subAction, typeName);
    }

    private void logMessage(String msg) {
        if (!isLog) {
            return;
        }
        if (null == msg) {
            return;
        }
        Log.e(logTag, msg);
    }

    /**
     * The listener is read on the worker thread, not when this is called, so setting it to null in
     * between suppresses the send. The collector is reset after a successful send or when
     * reporting is disabled. An exception from building or sending skips the reset, and its
     * message is logged.
     */
    public void toBuildBleLog(String cpuId) {
        if (!isLog) {
            return;
        }
        // This session's collector is handed to the thread; the next session gets a new one.
        final StatCollector collector = getBleStatLog();
        // Nulling the field before starting the thread keeps new BLE records from going into the
        // report being built.
        bleStatLog = null;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (getSDKHttpListener() != null) {
                        if (getSDKHttpListener().isReport()) {
                            logMessage("toBuildBleLog:" + cpuId);
                            String s = collector.buildReport(cpuId);
                            getSDKHttpListener().toCommitLog(s, "TrackBLE");
                        }
                    }
                    collector.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                    logMessage("toBuildBleLog:" + e.getMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * position, duid, bid and localTime go unchanged to the P2P collector, where finish() later
     * uses the same bid to close the attempt.
     */
    public void toNewP2PStat(int position, String duid, String bid, String localTime) {
        if (!isLog) {
            return;
        }
        getP2pStatLog().start(position, duid, bid, localTime);
    }

    public void toP2PUpdateStat(String bid, int errorCode) {
        if (!isLog) {
            return;
        }
        getP2pStatLog().finish(bid, errorCode);
    }

    public void toBuildP2PLog() {
        if (!isLog) {
            return;
        }
        // Same detach-and-report pattern as toBuildBleLog, sent with event type TrackP2P. Failures
        // are only printed, not logged.
        final P2PReporter collector = getP2pStatLog();
        p2pStatLog = null;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (getSDKHttpListener() != null) {
                        if (getSDKHttpListener().isReport()) {
                            logMessage("toBuildP2PLog in");
                            String s = collector.toJson();
                            logMessage("toBuildP2PLog:" + s);
                            getSDKHttpListener().toCommitLog(s, "TrackP2P");
                        }
                    }
                    collector.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void toNewWlanStat(String deviceId) {
        if (!isLog) {
            return;
        }
        getWlanStatLog().start(deviceId);
    }

    /**
     * The isUdp flag is passed to the report builder and also chooses the event type: TrackLanUDP
     * when true, TrackLanTCP otherwise.
     */
    public void toBuildWlanLog(String sn, boolean isUdp) {
        if (!isLog) {
            return;
        }
        final ReportBuilder collector = getWlanStatLog();
        wlanStatLog = null;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (getSDKHttpListener() != null) {
                        if (getSDKHttpListener().isReport()) {
                            logMessage("toBuildWlanLog in");
                            String s = collector.buildReport(sn, isUdp);
                            logMessage("toBuildWlanLog:" + s);
                            getSDKHttpListener().toCommitLog(s, isUdp ? "TrackLanUDP" : "TrackLanTCP");
                        }
                    }
                    collector.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void addFunBean(FunBean bean) {
        if (!isLog) {
            return;
        }
        logMessage("addBLEFunBean");
        getBleStatLog().addFunBean(bean);
    }

    public void addP2PFunBean(FunBean bean) {
        if (!isLog) {
            return;
        }
        getP2pStatLog().addFunction(bean);
    }

    public void addWlanFunBean(FunBean bean) {
        if (!isLog) {
            return;
        }
        getWlanStatLog().addFunction(bean);
    }

    /**
     * Not gated by isLog, so this creates a P2P collector even while logging is off.
     */
    public P2PWakeBean getP2PWakeBean() {
        return getP2pStatLog().getWakeBean();
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized SDKLog get() {
        if (null == instance) {
            instance = new SDKLog();
        }
        return instance;
    }

    public void setSDKMqttListener(SDKMqttListener listener) {
        this.mqttListener = listener;
    }

    public SDKMqttListener getSDKMqttListener() {
        return mqttListener;
    }

    public void setSDKHttpListener(SDKHttpListener listener) {
        this.httpListener = listener;
    }

    /**
     * online, init and setKeepAlive are handed unchanged to the current P2P collector for its
     * report.
     */
    public void setAggregation(SDKP2pInfo online, SDKP2pInfo init, P2PKeepAlive setKeepAlive) {
        if (!isLog) {
            return;
        }
        logMessage("setAggregation");
        getP2pStatLog().setP2pInfo(online, init, setKeepAlive);
    }

    public SDKHttpListener getSDKHttpListener() {
        return httpListener;
    }

    /**
     * Sends a fixed string to the callback, with no collected data.
     */
    public void toTest(SDKLogCallback callback) {
        if (!isLog) {
            return;
        }
        if (callback != null) {
            callback.onLogData("wwwwww");
        }
    }

    public boolean isLog() {
        return isLog;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    /**
     * These static accessors go through the lazy getters, so each call creates the collector if
     * none exists, whatever isLog is set to.
     */
    public static StatCollector bleStatLogOf(SDKLog sdkStat) {
        return sdkStat.getBleStatLog();
    }

    public static void logMessageOf(SDKLog sdkStat, String msg) {
        sdkStat.logMessage(msg);
    }

    public static P2PReporter p2pStatLogOf(SDKLog sdkStat) {
        return sdkStat.getP2pStatLog();
    }

    public static ReportBuilder wlanStatLogOf(SDKLog sdkStat) {
        return sdkStat.getWlanStatLog();
    }
}
