package com.jalvivia.m3u8;

import android.content.Context;

import com.jalvivia.sdk.M3U8Downloader;
import com.jalvivia.sdk.M3U8Handler;

public class M3U8ToMp4Helper {

    /**
     * Every call below forwards to this one handler; the helper keeps no state of its own.
     */
    private final M3U8Handler converter = new M3U8Downloader();

    /**
     * M3U8 转 Mp4
     *
     * @param m3u8Url    M3U8 下载地址
     * @param mp4SaveDir Mp4 保存目录
     */
    public void startDownload(Context context, String m3u8Url, String mp4SaveDir, String fileName) {
        // Unlike startDownLoadM3u8, this path passes a Context and a target file name to the
        // handler.
        converter.start5(context, m3u8Url, mp4SaveDir, fileName);
    }

    /**
     * M3U8 转 Mp4
     *
     * @param m3u8Url    M3U8 下载地址
     * @param mp4SaveDir Mp4 保存目录
     */
    public void startDownLoadM3u8(String m3u8Url, String mp4SaveDir) {
        converter.downloadToMp4(m3u8Url, mp4SaveDir);
    }

    /**
     * 清除下载的缓存
     */
    public void clearCache() {
        converter.clearCache();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Release maps only to stop(); the listener set earlier is not cleared here.
        converter.stop();
    }

    /**
     * 设置M3U8监听
     *
     * @param listener 监听对象
     */
    public void setOnM3U8Listener(OnM3U8Listener listener) {
        converter.setListener(listener);
    }
}
