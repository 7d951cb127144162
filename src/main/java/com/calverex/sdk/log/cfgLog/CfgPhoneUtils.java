/*
 * Static helpers that sample the device: battery level, free and total space on the data
 * partition, a root check based on two su paths, and memory figures read from /proc/meminfo.
 * getDiskUsage builds its text from the two partition-size methods, which both return KiB, and
 * divides each by 1024 twice. No method keeps state, so they can be called in any order.
 */
package com.calverex.sdk.log.cfgLog;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 手机相关工具类
 *
 */
public class CfgPhoneUtils {

    /**
     * 生成uuid值（不含 "-"）
     */
    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int getBatterManager(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as an integer percentage, so the
        // result is normally 0 to 100.
        int capacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return capacity;
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Multiplying before dividing gives bytes and then KiB; for example 1,000,000 free blocks
        // of 4096 bytes give 4,096,000,000 / 1024 = 4,000,000 KiB.
        return availableBlocks * blockSize / 1024;
    }

    public static boolean isRoot() {
        boolean rootFlag = false;
        try {
            File suFile = new File("/system/bin/su");
            File kinguRoot = new File("/system/xbin/su");
            // The result is true if either path exists, and any exception while checking leaves it
            // false.
            if (suFile.exists() || kinguRoot.exists()) {
                rootFlag = true;
            }
        } catch (Exception e) {
        }
        return rootFlag;
    }

    public static long getTotalInternaltorageSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // This uses the same arithmetic as getAvailableInternalMemorySize but with the total block
        // count, so both results are in KiB and can be compared directly.
        long availableBlocks = stat.getBlockCount();
        return availableBlocks * blockSize / 1024;
    }

    /**
     * @return java.lang.String
     * @description 读取 /proc/stat 中的 cpu 行，目前始终返回空字符串
     */
    public static String getCpuUsege() {
        File file = new File("proc/stat");
        List<String> cpuInfoList = new ArrayList<>();
        try (FileReader reader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("cpu")) {
                    String tmp = line.substring(line.indexOf("u") + 1);
                    String[] cpuInfo = tmp.split(" ");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @return java.lang.String
     * @description 获取磁盘使用率
     */
    public static String getDiskUsage() {
        StringBuilder builder = new StringBuilder();
        // KiB divided by 1024 twice gives GiB as a float; for example 4,000,000 KiB prints as
        // about 3.81. Only the total part carries the " GB" suffix.
        builder.append("Available:" + (getAvailableInternalMemorySize() / 1024f) / 1024f);
        builder.append("/Total:" + (getTotalInternaltorageSize() / 1024f) / 1024f + " GB");
        return builder.toString();
    }

    public static String getMemoryUsage() {
        // These defaults are kept when a line is missing or the file cannot be read, so that field
        // prints as 0.0.
        String memAvailable = "0";
        String memTotal = "0";
        File file = new File("/proc/meminfo");
        try (FileReader reader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("MemTotal:")) {
                    // The substring keeps everything after the colon, including the padding spaces
                    // and the "kB" unit; the parse below removes both.
                    memTotal = line.substring(line.indexOf(":") + 1);
                }
                if (line.contains("MemAvailable:")) {
                    memAvailable = line.substring(line.indexOf(":") + 1);
                    // The loop stops at MemAvailable, so MemTotal is captured only if it comes
                    // earlier in the file, as it does in the standard /proc/meminfo layout.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String dataStr = "";
        try {
            StringBuilder builder = new StringBuilder();
            // Spaces are removed, the text is lowercased and "kb" is dropped, so " 3945768 kB"
            // becomes 3945768, which prints as about 3.76.
            float memAvailableInt = Float.parseFloat(memAvailable.replace(" ", "").toLowerCase().replace("kb", ""));
            builder.append("Available:" + (memAvailableInt / 1024f) / 1024f);
            float memTotalInt = Float.parseFloat(memTotal.replace(" ", "").toLowerCase().replace("kb", ""));
            builder.append("/Total:" + (memTotalInt / 1024f) / 1024f + "GB");
            dataStr = builder.toString();
        } catch (Exception e) {

        }
        return dataStr;
    }


}
