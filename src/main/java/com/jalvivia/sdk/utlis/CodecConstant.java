/*
 * Integer codes for callback notifications: recording ended, resolution changed, new recording, AI
 * detection, no cache and playback over.
 */
package com.jalvivia.sdk.utlis;

public class CodecConstant {

    /******************************************************************************通知************************************************************************************/
    //回调通知结束录制
    public static final int NOTIFY_END_RCD = 100;
    //回调通知分辨率变化
    public static final int NOTIFY_RESOLUTION_CHANGE = 101;
    //回调通知新录制
    public static final int NOTIFY_NEW_RCD = 103;
    public static final int NOTIFY_AI_DETECT = 3000;
    public static final int NOTIFY_NO_CACHE = 2000;
    public static final int NOTIFY_PLAYBACK_OVER = 2001;
}
