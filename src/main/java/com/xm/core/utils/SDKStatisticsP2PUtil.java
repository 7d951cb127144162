/*
 * Drives one SdkStatLogFile report between startNode and endNode, and writes fields and device
 * identity only while isStart is true. putStatistics replaces a null value with the service
 * timestamp, so endNode stamps field 3 this way before ending the report. Calls made before
 * startNode or after endNode are dropped.
 */
package com.xm.core.utils;

import com.xm.core.bean.DeviceInfos;
import com.xm.xm_log_lib.ReportSink;
import com.xm.xm_log_lib.SdkStatLogFile;

public class SDKStatisticsP2PUtil {
    
    private ReportSink       mXmSDKStatisticsP2PImpl;
    private boolean             isStart;
    
    public synchronized ReportSink getXmSDKStatisticsP2P() {
        if (null == mXmSDKStatisticsP2PImpl) {
            mXmSDKStatisticsP2PImpl = new SdkStatLogFile();
        }
        return mXmSDKStatisticsP2PImpl;
    }
    
    /**
     * Field 3 is written while isStart is still true; clearing the flag first would make
     * putStatistics drop it. If end() throws, isStart stays true.
     */
    public void endNode() {
        try {
            putStatistics(3, null);
            getXmSDKStatisticsP2P().end();
            isStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    public boolean isStart() {
        return isStart;
    }
    
    /**
     * A null value is replaced by the result of getTimestamp(); for example, putStatistics(3,
     * null) stores that timestamp under field 3.
     */
    public void putStatistics(int field, Object value) {
        try {
            if (!isStart) {
                return;
            }
            Object object = value;
            if (value == null) {
                object = getXmSDKStatisticsP2P().getTimestamp();
            }
            getXmSDKStatisticsP2P().putField(field, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Overwrites all four identity fields together, so a null argument clears its field. The
     * method does nothing when not started or when getDeviceInfos returns null.
     */
    public void setDeviceInfo(String deviceSn, String deviceProduct, String nodeSn, String nodeProduct) {
        try {
            if (!isStart) {
                return;
            }
            DeviceInfos deviceInfos = getXmSDKStatisticsP2P().getDeviceInfos();
            if (null != deviceInfos) {
                deviceInfos.sn = deviceSn;
                deviceInfos.product = deviceProduct;
                deviceInfos.child_sn = nodeSn;
                deviceInfos.child_product = nodeProduct;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * isStart is set before start(), so it remains true even if start throws.
     */
    public void startNode() {
        try {
            isStart = true;
            getXmSDKStatisticsP2P().start();
        } catch (Exception e) {
        }
    }
    
}
