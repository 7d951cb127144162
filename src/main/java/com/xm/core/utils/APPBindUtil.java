/*
 * Static helpers that drive the app statistics recorder from XmLogService through start, field and
 * end calls. Every helper catches Exception, so recorder failures do not reach callers.
 */
package com.xm.core.utils;

import com.xm.core.XmCore;
import com.xm.core.bean.BindResult;

public class APPBindUtil {
    
    /**
     * The int is the recorder's numeric field key, and the value is passed through unchanged.
     */
    public static void putBindNode(int fields, Object value) {
        try {
            XmCore.get()
                  .getXmLogService()
                  .getAPPStatisticsService()
                  .putField(fields, value);
        } catch (Exception e) {
        }
    }
    
    /**
     * A null result returns at once. Otherwise the method starts and ends one recording without
     * putting any fields from the result.
     */
    public static void putBindNode(BindResult bindResult) {
        if (bindResult == null)
            return;
        try {
            startBindStatistics();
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
