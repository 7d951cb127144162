/*
 * Mutable settings for the playback cache: cache directory, event id, maximum cache count, MP4
 * output path, a slew time, a logging flag and a video rotation value. Caching and the real parser
 * default to enabled; the other fields start as null, false or 0. setMp4Path is the only setter
 * that alters its input.
 */
package com.xm.sdk.playback_cache.bean;

import android.text.TextUtils;

import util.LogMessageBuilder;
import androidx.media3.transformer.a_2;

public class Config {
    private String cache_dir;
    private String event_id;
    private boolean isLog;
    private int maxCacheCount;
    private String mp4Path;
    private int slew_time;
    private boolean isEnableCache = true;
    private boolean isRealParser = true;
    /**
     * Public field as well as behind getVideoNewRote and setVideoNewRote, so either route can
     * change it.
     */
    public int video_new_rote = 0;

    public void setMp4Path(String mp4Path) {
        // Null or empty paths are stored unchanged. The check is case-sensitive and accepts any
        // ending in mp4, so "clip.mp4" and "clipmp4" are kept, while "clip" or "clip.MP4" are
        // passed with ".mp4" to a_2.h and that result is stored.
        if (!TextUtils.isEmpty(mp4Path) && !mp4Path.endsWith("mp4")) {
            mp4Path = a_2.h(mp4Path, ".mp4");
        }
        this.mp4Path = mp4Path;
    }

    /**
     * Renders event_id, cache_dir, maxCacheCount, isEnableCache, mp4Path, isLog and video_new_rote
     * inside Config{...}; slew_time and isRealParser are not included.
     */
    @Override
    public String toString() {
        StringBuilder start = LogMessageBuilder.start("Config{event_id='");
        a_2.A(start, this.event_id, '\'', ", cache_dir='");
        a_2.A(start, this.cache_dir, '\'', ", maxCacheCount=");
        start.append(this.maxCacheCount);
        start.append(", isEnableCache=");
        start.append(this.isEnableCache);
        start.append(", mp4Path='");
        a_2.A(start, this.mp4Path, '\'', ", isLog=");
        start.append(this.isLog);
        start.append(", video_new_rote=");
        return androidx.constraintlayout.core.motion.utils.a_2.q(start, this.video_new_rote, '}');
    }

    public String getCache_dir() {
        return this.cache_dir;
    }

    public String getEvent_id() {
        return this.event_id;
    }

    public int getMaxCacheCount() {
        return this.maxCacheCount;
    }

    public String getMp4Path() {
        return this.mp4Path;
    }

    public int getSlew_time() {
        return this.slew_time;
    }

    public int getVideoNewRote() {
        return this.video_new_rote;
    }

    public boolean isEnableCache() {
        return this.isEnableCache;
    }

    public boolean isLog() {
        return this.isLog;
    }

    public boolean isRealParser() {
        return this.isRealParser;
    }

    public void setCache_dir(String cache_dir) {
        this.cache_dir = cache_dir;
    }

    public void setEnableCache(boolean isEnableCache) {
        this.isEnableCache = isEnableCache;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setLog(boolean isLog) {
        this.isLog = isLog;
    }

    public void setMaxCacheCount(int maxCacheCount) {
        this.maxCacheCount = maxCacheCount;
    }

    public void setRealParser(boolean isRealParser) {
        this.isRealParser = isRealParser;
    }

    public void setSlew_time(int slew_time) {
        this.slew_time = slew_time;
    }

    public void setVideoNewRote(int video_new_rote) {
        this.video_new_rote = video_new_rote;
    }
}
