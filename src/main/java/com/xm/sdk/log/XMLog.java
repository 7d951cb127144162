/*
 * Static logging helper: every overload except log(tag, message) walks the thread's stack to tag
 * output with the calling class and a time-and-source suffix. Logcat output happens only while
 * DEBUG is true. The string and exception overloads, when their file flag is true, also pass the
 * text to LogFileManager's P2P log, gated by the cached logType. Three static string lists, a
 * level read only by log(tag, message), and helpers for a logcat directory on external storage
 * complete it.
 */
package com.xm.sdk.log;

import util.LogMessageBuilder;

import android.os.Environment;
import android.util.Log;

import com.xm.xm_log_lib.LogFileManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class XMLog {
    public static boolean DEBUG = false;
    private static int logLevel = 4;
    public static long loginStartTime = 0L;
    public static String loginType = "";
    public static ArrayList<String> logDescription = new ArrayList<>();
    public static ArrayList<String> logGrade = new ArrayList<>();
    public static ArrayList<String> logHead = new ArrayList<>();
    public static boolean readDebug = false;
    public static long lastLogTime = 0L;
    /**
     * -1 until writeP2PLog first runs, then 1 (write through LogFileManager) or 0 (skip), and that
     * value is reused on later calls.
     */
    public static int logType = -1;
    private static String vendorDir = "/acmecam";
    private static String logcatDir = "/logcat";

    private static void writeP2PLog(String message) {
        if (logType == -1) {
            try {
                // keeps the ClassNotFoundException handler below valid for the compiler
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                logType = 1;
            } catch (ClassNotFoundException e) {
                logType = 0;
            }
        }
        if (logType == 1) {
            LogFileManager.get().putP2PLog(message);
        }
    }

    public static String[] getAutoJumpLogInfos() {
        String[] logInfos = {"Panda", ""};
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 5) {
            Log.e("MyLogger", "Stack is too shallow!!!");
            return logInfos;
        }
        logInfos[0] = stackTrace[4].getClassName().substring(stackTrace[4].getClassName().lastIndexOf(".") + 1);
        logInfos[1] = LogMessageBuilder.start(" at ").append(formatTime(System.currentTimeMillis(), "HH:mm:ss")).append("\n (").append(stackTrace[4].getClassName()).append("|").append(stackTrace[4].getMethodName()).append("().java:").append(stackTrace[4].getLineNumber()).append(")").toString();
        return logInfos;
    }

    /**
     * Levels 1 to 5 map to verbose, debug, info, warn and error; other levels, or DEBUG being
     * false, print nothing, and logLevel is not consulted. The stack walk runs first either way.
     */
    public static void log(int level, String message) {
        String[] autoJumpLogInfos = getAutoJumpLogInfos();
        switch (level) {
            case 1:
                if (DEBUG) {
                    Log.v(autoJumpLogInfos[0], LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
                    return;
                }
                return;
            case 2:
                if (DEBUG) {
                    Log.d(autoJumpLogInfos[0], LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
                    return;
                }
                return;
            case 3:
                if (DEBUG) {
                    Log.i(autoJumpLogInfos[0], LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
                    return;
                }
                return;
            case 4:
                if (DEBUG) {
                    Log.w(autoJumpLogInfos[0], LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
                    return;
                }
                return;
            case 5:
                if (DEBUG) {
                    Log.e(autoJumpLogInfos[0], LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A new SimpleDateFormat is built per call with the default locale and time zone; HH is a
     * 24-hour clock.
     */
    private static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(Long.valueOf(timeMillis));
    }

    public static void log(Exception exc) {
        log(Log.getStackTraceString(exc), true, getAutoJumpLogInfos());
    }

    public static void log(String message) {
        log(message, true, getAutoJumpLogInfos());
    }

    /**
     * No stack walk here; the default logLevel of 4 selects error level, and any other value
     * selects warn.
     */
    public static void log(String tag, String message) {
        if (DEBUG) {
            if (logLevel != 4) {
                Log.w(tag, message);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public static void log(String message, boolean writeToFile) {
        log(message, writeToFile, getAutoJumpLogInfos());
    }

    /**
     * Logcat output uses the fixed tag XMP_SDK at error level with only the location suffix; the
     * file flag is checked apart from DEBUG, so file logging still runs with DEBUG off.
     */
    private static void log(String message, boolean writeToFile, String[] autoJumpLogInfos) {
        if (DEBUG) {
            Log.e("XMP_SDK", LogMessageBuilder.concat(message, "\n  ").append(autoJumpLogInfos[1]).toString());
        }
        if (writeToFile) {
            writeP2PLog(message);
        }
    }

    public static synchronized void cleanList() {
        logGrade.clear();
        logHead.clear();
        logDescription.clear();
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; the first
     * failure stops the walk and returns false, leaving later entries in place.
     */
    public static boolean deleteLogcatDir(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteLogcatDir(new File(file, list[i])))
                return false;
            }
        }

        return file.delete();
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static String getLogcatPath() {
        // "mounted" is Environment's state value for usable external storage; otherwise an empty
        // string is returned and nothing is created.
        if (Environment.getExternalStorageState().equals("mounted")) {
            // External storage root plus /acmecam/logcat, created with its parents when absent.
            String path = Environment.getExternalStorageDirectory().toString() + vendorDir + logcatDir;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            return path;
        }
        return "";
    }

    /**
     * No range check; only log(tag, message) reads this value.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
