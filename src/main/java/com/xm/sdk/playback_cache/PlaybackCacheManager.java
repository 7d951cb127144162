/*
 * Process-wide facade over one PlaybackCache, a PlaybackCacheManager2 created along with the
 * singleton. Each public method forwards to a single backend call and keeps no state of its own.
 * Configuration goes in through initCacheConfig, frames flow in through putAudio and putVideo, and
 * status, attached files and paths are read back from the backend.
 */
package com.xm.sdk.playback_cache;

import com.xm.sdk.PlaybackCache;
import com.xm.sdk.PlaybackCacheManager2;
import com.xm.sdk.playback_cache.bean.AttachFileBean;
import com.xm.sdk.playback_cache.bean.Config;
import com.xm.sdk.playback_cache.listener.OnCacheReadListener;
import com.xm.sdk.struct.stream.AVStreamHeader;

public class PlaybackCacheManager {
    private static PlaybackCacheManager instance;
    private PlaybackCache cacheBackend = new PlaybackCacheManager2();

    private PlaybackCacheManager() {
    }

    /**
     * Created lazily on the first call and shared by all later calls.
     */
    public static PlaybackCacheManager getInstance() {
        if (instance == null) {
            instance = new PlaybackCacheManager();
        }
        return instance;
    }

    /**
     * Passes hour straight to the backend's seek.
     */
    public void clearAllCache(int hour) {
        cacheBackend.seek(hour);
    }

    public void deleteEventCache() {
        cacheBackend.clearCache();
    }

    public AttachFileBean getDeputyAttachBean() {
        return cacheBackend.getCurrentFile();
    }

    public AttachFileBean getDualAttachBean() {
        return cacheBackend.getNextFile();
    }

    public AttachFileBean getMainAttachBean() {
        return cacheBackend.getAttachFile();
    }

    public String getMp4Path() {
        return cacheBackend.getCachePath();
    }

    public void initCacheConfig(Config config) {
        cacheBackend.setConfig(config);
    }

    /**
     * Returns the backend's isPlaying result.
     */
    public boolean isCacheComplete() {
        return cacheBackend.isPlaying();
    }

    /**
     * Returns the backend's isFinished result.
     */
    public boolean isSaveMp4() {
        return cacheBackend.isFinished();
    }

    public void putAudio(AVStreamHeader header, byte[] frame) {
        cacheBackend.saveFrame(header, frame);
    }

    /**
     * Any exception from saveFrameData is printed and swallowed, so a failing video frame does not
     * reach the caller; putAudio has no such guard.
     */
    public void putVideo(byte[] frame, AVStreamHeader header) {
        try {
            cacheBackend.saveFrameData(frame, header);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        cacheBackend.release();
    }

    public void reset() {
        cacheBackend.prepare();
    }

    /**
     * Returns the backend's cache count.
     */
    public int saveCacheToMP4() {
        return cacheBackend.getCacheCount();
    }

    /**
     * Makes the same backend call as release().
     */
    public void saveConfig() {
        cacheBackend.release();
    }

    /**
     * Calls the backend's resume.
     */
    public void setCacheOver() {
        cacheBackend.resume();
    }

    public void setDual(boolean paused) {
        cacheBackend.setPaused(paused);
    }

    public void setOnCacheListener(OnCacheReadListener onCacheReadListener) {
        cacheBackend.setReadListener(onCacheReadListener);
    }

    /**
     * Calls the backend's pause.
     */
    public void setSaveMP4() {
        cacheBackend.pause();
    }

    /**
     * True when the backend reports cached data at the given timestamp.
     */
    public boolean startRead(long timestamp) {
        return cacheBackend.hasCacheAt(timestamp);
    }

    public void stopRead() {
        cacheBackend.flush();
    }
}
