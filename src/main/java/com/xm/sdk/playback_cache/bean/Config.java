package com.xm.sdk.playback_cache.bean;

import android.text.TextUtils;

import util.LogMessageBuilder;
import androidx.media3.transformer.a_2;

/**
 * Defaults: cache and real parser enabled, counts and times 0, strings null.
 */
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
     * Public, and also reachable through getVideoNewRote and setVideoNewRote.
     */
    public int video_new_rote = 0;

    /**
     * Null, empty, or names already ending in "mp4" are stored as given. The check has no dot, so
     * "clipmp4" is kept too. Other names go through a_2.h with ".mp4".
     */
    public void setMp4Path(String str) {
        if (!TextUtils.isEmpty(str) && !str.endsWith("mp4")) {
            str = a_2.h(str, ".mp4");
        }
        this.mp4Path = str;
    }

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

    public void setCache_dir(String str) {
        this.cache_dir = str;
    }

    public void setEnableCache(boolean z) {
        this.isEnableCache = z;
    }

    public void setEvent_id(String str) {
        this.event_id = str;
    }

    public void setLog(boolean z) {
        this.isLog = z;
    }

    /**
     * Stored without a range check; it is 0 until set.
     */
    public void setMaxCacheCount(int i) {
        this.maxCacheCount = i;
    }

    public void setRealParser(boolean z) {
        this.isRealParser = z;
    }

    public void setSlew_time(int i) {
        this.slew_time = i;
    }

    public void setVideoNewRote(int i) {
        this.video_new_rote = i;
    }
}
