/*
 * Deletes a file or a whole folder tree, children first, because File.delete fails on a folder
 * that still has entries.
 */
package com.xm.xm_log_lib;

import java.io.File;

/**
 * Deletes log files and folders, a folder with everything in it.
 */
public class LogFileUtil {

    public static boolean deleteFile(String path) {
        // A null path returns false without touching the disk.
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only the top entry's deletion decides the result, so a child that could not be removed
        // leaves its folder non-empty and this returns false.
        return file.delete();
    }
}
