package com.xm.xm_log_lib.listener;

/**
 * Gets the path of the zip that was written (null when zipping failed before a path was known).
 */
public interface OnZipListener {
    void onZip(String path);
}
