/*
 * Static helpers that feed the app statistics recorder from XmLogService.
 * putStatistics(HttpStatus) wraps a fixed set of numbered fields between start and end calls, and
 * retryLocationCommit asks the recorder to report. Each helper catches Exception, so failures are
 * logged or dropped instead of reaching callers.
 */
package com.xm.core.utils;

import com.xm.core.XmCore;
import com.xm.core.bean.HttpStatus;

public class APPStatisticsUtil {
    
    public static void putStatistics(int fields, Object value) {
        try {
            XmCore.get()
                  .getXmLogService()
                  .getAPPStatisticsService()
                  .putField(fields, value);
        } catch (Exception e) {
        }
    }
    
    /**
     * Records fields in order between start and end: 1 is the status code, 2 the action, 3 the
     * elapsed time, 4 the HTTP code, 5 the error text, and 6 the network node from IntenetUtil.
     */
    public static void putStatistics(HttpStatus httpStatus) {
        if (httpStatus == null)
            return;
        try {
            startBindStatistics();
            putStatistics(1, httpStatus.code);
            putStatistics(2, httpStatus.action);
            putStatistics(3, httpStatus.time_use);
            putStatistics(4, httpStatus.code_http);
            putStatistics(5, httpStatus.err_message);
            putStatistics(6, IntenetUtil.getNetworkNode(XmCore.get()
                                                              .getContext()));
            endBindStatistics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void endBindStatistics() {
        try {
            XmCore.get()
                  .getXmLogService()
                  .getAPPStatisticsService()
                  .end();
        } catch (Exception e) {
        }
    }
    
    /**
     * Asks the recorder to report what it holds; exceptions are dropped.
     */
    public static void retryLocationCommit() {
        try {
            XmCore.get()
                  .getXmLogService()
                  .getAPPStatisticsService()
                  .report();
        } catch (Exception e) {
        }
    }
    
    public static void startBindStatistics() {
        try {
            XmCore.get()
                  .getXmLogService()
                  .getAPPStatisticsService()
                  .start();
        } catch (Exception e) {
        }
    }
}
