/*
 * Receives an M3U8 job's progress, its output file path, or its failure.
 */
package com.jalvivia.m3u8;

public interface OnM3U8Listener {

    void onProgress(int progress);

    void onSucceed(String filePath);

    void onFail(Exception e);
}
