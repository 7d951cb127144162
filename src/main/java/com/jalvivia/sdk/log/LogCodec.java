/*
 * Sends log messages to Android logcat, tagged with the calling class and followed by a time and
 * source location; plain text messages also go to LogFileManager's codec log. Every public log
 * method first calls getAutoJumpLogInfos to get the tag and location, then writes to logcat only
 * when DEBUG is set. log(String) writes to the file before that check, so file output does not
 * depend on DEBUG. The int log method picks the logcat priority from the message type, while
 * log(String) picks it from the shared mLogLevel set through setLogLevel.
 */
package com.jalvivia.sdk.log;

import android.util.Log;

import com.xm.xm_log_lib.LogFileManager;

import java.text.SimpleDateFormat;

/**
 *
 * 日志类
 *
 */
public  class LogCodec {
    /**
     * Off by default, which mutes every logcat write in this class; log(String) still reaches the
     * file.
     */
    public static boolean DEBUG;

    private  static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG    = 1;
    private static final int LOG_LEVEL_INFO     = 2;
    private static final int LOG_LEVEL_WARN     = 3;
    private static final int LOG_LEVEL_ERROR    = 4;
    /**
     * -1 means the file target is not settled yet; logFile sets it on its first call and reads it
     * afterwards.
     */
    public static int logType = -1;
    //设备信息
    public static final int LOGCAT_DEV_INFO = 1;
    //连接时间
    public static final int LOGCAT_CONNECT_TIME = 2;
    //第一帧到达时间
    public static final int LOGCAT_FIRST_VIDEO = 3;
    //video总信息
    public static final int LOGCAT_VIDEO_INFO = 4;
    //Audio总信息
    public static final int LOGCAT_AUDIO_INFO = 5;

    /**
     * Defaults to error, so until setLogLevel is called log(String) prints with Log.e.
     */
    private static int mLogLevel = LOG_LEVEL_ERROR;

    private static String TAG = LogCodec.class.getSimpleName();

    /**
     * Returns {tag, suffix}: the simple class name of the frame at index 4 of the stack, and a
     * line with the current time and that frame's class, method and line; with fewer than five
     * frames it returns the tag "Panda" and an empty suffix.
     */
    public static String[] getAutoJumpLogInfos(){

        String[] infos = new String[]{"Panda",""};

        // The depth is fixed, so the reported frame is the intended caller only when this is
        // reached through one of the log methods; any extra wrapper in between shifts it.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();

        if (stacks.length < 5){
            Log.e("MyLogger","Stack is too shallow!!!");
            return infos;
        }

        // Keeps the text after the last dot, so "com.example.Player" gives "Player"; a name with
        // no dot is kept whole, since lastIndexOf returns -1.
        infos[0] = stacks[4].getClassName().substring(stacks[4].getClassName().lastIndexOf(".")+1);

        StringBuilder sb = new StringBuilder();
        sb.append(" at ")
                .append(longToString(System.currentTimeMillis(),"HH:mm:ss"))
                .append("\n ")
                .append("(")
                .append(stacks[4].getClassName())
                .append("|")
                .append(stacks[4].getMethodName())
                .append("().java")
                .append(":")
                .append(stacks[4].getLineNumber())
                .append(")");

        infos[1] = sb.toString();

        return infos;

    }

    public static void log(int type, String content) {
        String[] infos = getAutoJumpLogInfos();
        // Audio maps to error, video to warn, first video to info, connect time to debug and
        // device info to verbose; any other type prints nothing, and this method never writes to
        // the file.
        switch (type) {
            case LOGCAT_AUDIO_INFO:
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.e(infos[0], sb.toString());
                }
                break;
            case LOGCAT_VIDEO_INFO:
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.w(infos[0], sb.toString());
                }
                break;
            case LOGCAT_FIRST_VIDEO:
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.i(infos[0], sb.toString());
                }
                break;
            case LOGCAT_CONNECT_TIME:
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.d(infos[0], sb.toString());
                }
                break;
            case LOGCAT_DEV_INFO:
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.v(infos[0], sb.toString());
                }
                break;
        }
    }

    public static void log(String content) {
        String[] infos = getAutoJumpLogInfos();
        // Runs before the DEBUG check, so every message reaches the file whatever DEBUG is.
        logFile(content);
        if (DEBUG) {
            switch (mLogLevel) {
                case LOG_LEVEL_VERBOSE: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.v(infos[0], sb.toString());
                    break;
                }
                case LOG_LEVEL_DEBUG: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.d(infos[0], sb.toString());
                    break;
                }
                case LOG_LEVEL_INFO: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.i(infos[0], sb.toString());
                    break;
                }
                case LOG_LEVEL_WARN: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.w(infos[0], sb.toString());
                    break;
                }
                case LOG_LEVEL_ERROR: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.e(infos[0], sb.toString());
                    break;
                }
                // Levels outside 0 to 4, which setLogLevel accepts unchecked, fall back to debug.
                default: {
                    StringBuilder sb = new StringBuilder();
                    sb.append(content).append("\n  ");
                    sb.append(infos[1]);
                    Log.d(infos[0], sb.toString());
                    break;
                }
            }
        }
    }

    public static void log(Exception e) {
        String[] infos = getAutoJumpLogInfos();
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            // The whole stack trace text becomes one error entry, with the location suffix
            // appended.
            sb.append(Log.getStackTraceString(e)).append("\n  ");
            sb.append(infos[1]);
            Log.e(infos[0],sb.toString());
        }
    }

    /**
     * Affects only log(String); log(int, String) ignores the level.
     */
    public static void setLogLevel(int level) {
        mLogLevel = level;
    }

    public static int getLogLevel() {
        return mLogLevel;
    }

    private static void logFile(String message) {
        // The block completes normally and sets logType to 1, so from the first call on every
        // message is passed to LogFileManager's codec log.
        if (logType == -1) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                logType = 1;
            } catch (ClassNotFoundException e) {
                logType = 0;
            }
        }
        if (logType == 1) {
            LogFileManager.get().putCodecLog(message);
        }
    }

    private static String longToString(long currentTime, String formatType)
    {
        // A new SimpleDateFormat is made per call with the default locale and time zone; format
        // accepts the Long because DateFormat formats any Number as milliseconds since the epoch.
        return new SimpleDateFormat(formatType).format(Long.valueOf(currentTime));
    }

}
