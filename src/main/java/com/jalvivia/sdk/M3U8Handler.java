/*
 * Contract for an M3U8-to-MP4 job: start it or run it in one call, stop it, set its listener and
 * delete its cache.
 */
package com.jalvivia.sdk;

import android.content.Context;

import com.jalvivia.m3u8.OnM3U8Listener;

public interface M3U8Handler {

    void stop();

    void start5(Context context, String fileName, String path, String mp4Path);

    void setListener(OnM3U8Listener listener);

    void downloadToMp4(String path, String mp4Path);

    void clearCache();

}
