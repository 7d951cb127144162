/*
 * Lazily creates and caches one instance of each of four reporting services, and returns the same
 * object on every later call. Each getter is synchronized on this XmLogService, so concurrent
 * first calls still create one instance per field. The two StatisticsRecorder getters build two
 * separate AppStatisticsReporter objects.
 */
package com.xm.core.service;

import com.xm.xm_log_lib.AppStatisticsReporter;
import com.xm.xm_log_lib.NodeTipsListener;
import com.xm.xm_log_lib.P2PLogFileService;
import com.xm.xm_log_lib.ReportSink;
import com.xm.xm_log_lib.SdkStatLogFile;
import com.xm.xm_log_lib.StatisticsRecorder;

public class XmLogService {
    
    private StatisticsRecorder mAPPBindStatisticsService;
    private StatisticsRecorder mAPPStatisticsService;
    private NodeTipsListener mLoggerSDKRunStateEvent;
    private ReportSink mXmSDKStatisticsP2PImpl;
    
    public synchronized StatisticsRecorder getAPPBindStatisticsService() {
        if (null == mAPPBindStatisticsService) {
            mAPPBindStatisticsService = new AppStatisticsReporter(null);
        }
        return mAPPBindStatisticsService;
    }
    
    public synchronized StatisticsRecorder getAPPStatisticsService() {
        if (null == mAPPStatisticsService) {
            mAPPStatisticsService = new AppStatisticsReporter(null);
        }
        return mAPPStatisticsService;
    }
    
    public synchronized NodeTipsListener getSDKRunStateEvent() {
        if (null == mLoggerSDKRunStateEvent) {
            // SDKNodeUtil builds its own separate P2PLogFileService instances rather than using
            // this one.
            mLoggerSDKRunStateEvent = new P2PLogFileService();
        }
        return mLoggerSDKRunStateEvent;
    }
    
    public synchronized ReportSink getXmSDKStatisticsP2P() {
        if (null == mXmSDKStatisticsP2PImpl) {
            mXmSDKStatisticsP2PImpl = new SdkStatLogFile();
        }
        return mXmSDKStatisticsP2PImpl;
    }
}
