/*
 * Declares the operations of a playback frame cache: storing frames with their stream headers,
 * asking whether a timestamp is cached, moving through attach files, seeking, and controlling
 * play, pause and release.
 */
package com.xm.sdk;

import com.xm.sdk.playback_cache.bean.AttachFileBean;
import com.xm.sdk.playback_cache.bean.Config;
import com.xm.sdk.playback_cache.listener.OnCacheReadListener;
import com.xm.sdk.struct.stream.AVStreamHeader;

public interface PlaybackCache {

    boolean hasCacheAt(long timestamp);

    void saveFrame(AVStreamHeader avStreamHeader, byte[] data);

    void setConfig(Config config);

    void flush();

    void prepare();

    void start3();

    void setReadListener(OnCacheReadListener frameReadThread);

    void seek(int hour);

    void release();

    void pause();

    void resume();

    void setPaused(boolean pause);

    void clearCache();

    /**
     * Takes the same two arguments as saveFrame, in the opposite order.
     */
    void saveFrameData(byte[] data, AVStreamHeader streamHeader);

    AttachFileBean getNextFile();

    boolean isPlaying();

    AttachFileBean getCurrentFile();

    boolean isFinished();

    AttachFileBean getAttachFile();

    String getCachePath();

    int getCacheCount();
}
