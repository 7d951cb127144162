/*
 * Holds keep-alive switches for a stream and creates shared SDKNodeUtil and SDKStatisticsP2PUtil
 * helpers on first request. Both getters are synchronized, so concurrent callers get a single
 * instance of each helper per object. Setting the video keep-alive value also rewrites the static
 * XMStreamConstant.videoKeepAlive2Key, so the most recent call on any instance decides that key.
 */
package com.xm.sdk.apis;

import com.xm.core.utils.SDKNodeUtil;
import com.xm.core.utils.SDKStatisticsP2PUtil;
import com.xm.sdk.XMStreamConstant;

public abstract class StreamApiBase {
    private SDKNodeUtil mSDKNodeUtil;
    private SDKStatisticsP2PUtil mSDKStatisticsP2PUtil;
    public int isLiveKeepAliveDEV = 0;
    public int isLiveKeepAliveAPP_sign = 0;
    //homebase的保活开关
    public int isLiveKeepAliveAPPHomeBase = 0;
    public boolean isLiveType;
    public boolean isLiveTypeHomebase;
    private int VideoKeepAliveValue = 2;

    public synchronized SDKNodeUtil getSDKNodeUtil() {
        if (mSDKNodeUtil == null) {
            mSDKNodeUtil = new SDKNodeUtil();
        }
        return mSDKNodeUtil;
    }

    public synchronized SDKStatisticsP2PUtil getSDKStatisticsP2PUtil() {
        if (mSDKStatisticsP2PUtil == null) {
            mSDKStatisticsP2PUtil = new SDKStatisticsP2PUtil();
        }
        return mSDKStatisticsP2PUtil;
    }

    public int getVideoKeepAliveValue() {
        return VideoKeepAliveValue;
    }

    public void setVideoKeepAliveValue(int videoKeepAliveValue) {
        this.VideoKeepAliveValue = videoKeepAliveValue;
        // Only 1 selects "videoKeepAlive"; every other value, including the default 2, selects
        // "videoKeepAlive_2".
        XMStreamConstant.videoKeepAlive2Key = videoKeepAliveValue == 1 ? "videoKeepAlive" : "videoKeepAlive_2";

    }
}
