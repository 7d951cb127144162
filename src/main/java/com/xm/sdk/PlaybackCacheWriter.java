/*
 * Writes incoming audio and video frames to per-stream cache files, records each written frame's
 * header fields and byte length as a CacheBean in playbackConfig, and can feed the same frames to
 * a RealParser. handleVideoFrame and writeAudioFrame are the entry points. Whichever one sees a
 * frame first sets baseTimestamp, and video is routed by m_stream_type to the main or deputy file.
 * Output streams open on the first write and stay open until closeOutputStreams, while
 * openInputStreams and closeInputStreams manage buffered readers over the same paths.
 * playbackConfig must be set before frames arrive; otherwise the frame bytes are written, no
 * CacheBean is recorded, and the exception is printed and swallowed.
 */
package com.xm.sdk;

import android.text.TextUtils;

import com.xm.sdk.playback_cache.bean.CacheBean;
import com.xm.sdk.playback_cache.bean.Config;
import com.xm.sdk.playback_cache.bean.PlaybackConfigBean;
import com.xm.sdk.struct.stream.AVStreamHeader;
import com.jalvivia.codec.RealParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class PlaybackCacheWriter {
    /**
     * Each output stream is null until the first frame for its path and is reset to null by
     * closeOutputStreams. The next write then reopens the file, and FileOutputStream truncates it.
     */
    private FileOutputStream mainOutputStream;
    private FileOutputStream subOutputStream;
    private FileOutputStream audioOutputStream;
    /**
     * Gates only the deputy stream: writeDeputyVideoFrame returns early and openInputStreams skips
     * the sub file while this is false. Main and audio are unaffected.
     */
    public boolean recordEnabled = false;
    /**
     * Opened by openInputStreams only when the file exists, and left null otherwise.
     */
    public BufferedInputStream audioInputStream;
    public BufferedInputStream mainInputStream;
    public BufferedInputStream subInputStream;
    /**
     * Stays null until a video frame carries I-frame info while config enables real parsing. Once
     * set, both audio and video frames are passed to it.
     */
    public RealParser realParser;
    public Config config = new Config();
    public String cacheId;

    public String cacheKey;
    public String cacheName;

    public String audioFilePath;
    public String mainFilePath;
    public String subFilePath;
    public String parserFilePath;
    public int pendingFrameCount;
    public int subFrameCount;
    /**
     * Incremented by handleVideoFrame for every frame routed to main, whether the write happened,
     * was skipped or failed.
     */
    public int mainFrameCount;
    /**
     * Origin for parser timestamps, where 0 means unset. If the first frame's timestamp is 0, the
     * base stays unset and the next frame's timestamp becomes the base.
     */
    public long baseTimestamp;
    public PlaybackConfigBean playbackConfig;

    /**
     * Copies the header fields into a new CacheBean along with the number of bytes written for
     * that frame.
     */
    private CacheBean createCacheBean(AVStreamHeader streamHeaderBean, int length) {
        CacheBean cacheBean = new CacheBean();
        cacheBean.m_FrameNum = streamHeaderBean.m_FrameNum;
        cacheBean.m_stream_type = streamHeaderBean.m_stream_type;
        cacheBean.m_AVFrameRate = streamHeaderBean.m_AVFrameRate;
        cacheBean.m_VideoType = streamHeaderBean.m_VideoType;
        cacheBean.m_VideoFrameModel = streamHeaderBean.m_VideoFrameModel;
        cacheBean.m_TimeStamp = streamHeaderBean.m_TimeStamp;
        cacheBean.m_FrameType = streamHeaderBean.m_FrameType;
        cacheBean.length = length;
        cacheBean.mIFrameInfo = streamHeaderBean.mIFrameInfo;
        return cacheBean;
    }

    /**
     * Appends a deputy-stream frame to subFilePath and adds its entry to the deputy list. It does
     * nothing when recording is disabled or no path is set, and any exception is printed and
     * dropped.
     */
    private void writeDeputyVideoFrame(byte[] data, AVStreamHeader streamHeaderBean) {
        try {
            if (!recordEnabled) {
                return;
            }
            if (subFilePath == null) {
                return;
            }
            if (subOutputStream == null) {
                subOutputStream = new FileOutputStream(this.subFilePath);
            }
            subOutputStream.write(data);
            CacheBean cacheBean = createCacheBean(streamHeaderBean, data.length);
            playbackConfig.getVideoFrameDeputy().add(cacheBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like the deputy writer but for the main stream, with no recordEnabled check.
     */
    private void writeMainVideoFrame(byte[] data, AVStreamHeader streamHeaderBean) {
        try {
            if (mainFilePath == null) {
                return;
            }
            if (mainOutputStream == null) {
                mainOutputStream = new FileOutputStream(this.mainFilePath);
            }
            mainOutputStream.write(data);
            CacheBean cacheBean = createCacheBean(streamHeaderBean, data.length);
            playbackConfig.getVideoFrameMain().add(cacheBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeAudioFrame(final byte[] data, AVStreamHeader streamHeaderBean) {
        try {
            if (audioFilePath == null) {
                return;
            }
            // Audio can arrive before video, so either entry point may set the base.
            if (baseTimestamp == 0) {
                baseTimestamp = streamHeaderBean.m_TimeStamp;
            }
            if (audioOutputStream == null) {
                audioOutputStream = new FileOutputStream(this.audioFilePath);
            }
            audioOutputStream.write(data);
            CacheBean cacheBean = createCacheBean(streamHeaderBean, data.length);
            playbackConfig.getAudioFrame().add(cacheBean);
            if (realParser != null) {
                // Parser timestamps are relative to the base: a frame at 5000 with base 3000 is
                // passed as 2000.
                realParser.inputAudio(data, streamHeaderBean.m_TimeStamp - baseTimestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoFrame(byte[] data, AVStreamHeader streamHeaderBean) {
        if (baseTimestamp == 0) {
            baseTimestamp = streamHeaderBean.m_TimeStamp;
        }
        // Stream type 0 goes to main, and any other value goes to deputy.
        if (streamHeaderBean.m_stream_type == 0) {
            writeMainVideoFrame(data, streamHeaderBean);
            mainFrameCount++;
        } else {
            writeDeputyVideoFrame(data, streamHeaderBean);
            subFrameCount++;
        }
        // Creation is retried on each frame until one carries mIFrameInfo, because its video type
        // and both resolution entries are needed by initParser. The config MP4 path must be
        // non-empty, while initParser itself receives parserFilePath.
        if (realParser == null && config.isRealParser()) {
            if (streamHeaderBean.mIFrameInfo != null && !TextUtils.isEmpty(config.getMp4Path())) {
                realParser = new RealParser();
                realParser.initParser(parserFilePath, streamHeaderBean.mIFrameInfo.videoType, streamHeaderBean.mIFrameInfo.resolution[0], streamHeaderBean.mIFrameInfo.resolution[1]);
            }
        }
        if (realParser != null) {
            // Frame type 1 is passed as flag 1, and every other type as 0.
            realParser.inputVideo(data, streamHeaderBean.m_TimeStamp - baseTimestamp, streamHeaderBean.m_FrameType == 1 ? 1 : 0);
        }
    }

    /**
     * Closes each non-null input stream and prints any IOException. The field is nulled either
     * way, so openInputStreams can reopen it.
     */
    public void closeInputStreams() {
        if (audioInputStream != null) {
            try {
                audioInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            audioInputStream = null;
        }
        if (mainInputStream != null) {
            try {
                mainInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mainInputStream = null;
        }
        if (subInputStream != null) {
            try {
                subInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            subInputStream = null;
        }

    }

    /**
     * Close failures are ignored, and each stream is still nulled, so a later write reopens and
     * truncates its file.
     */
    public void closeOutputStreams() {
        if (audioOutputStream != null) {
            try {
                audioOutputStream.close();
            } catch (Exception ignored) {
            }
            audioOutputStream = null;
        }
        if (mainOutputStream != null) {
            try {
                mainOutputStream.close();
            } catch (Exception ignored) {
            }
            mainOutputStream = null;
        }
        if (subOutputStream != null) {
            try {
                subOutputStream.close();
            } catch (Exception ignored) {
            }
            subOutputStream = null;
        }
    }

    /**
     * Each path has its own try, so a failure on one does not stop the others. A null path makes
     * the File constructor throw NullPointerException, which the generic catch prints.
     */
    public void openInputStreams() {
        try {
            if (mainInputStream == null) {
                if (new File(mainFilePath).exists()) {
                    mainInputStream = new BufferedInputStream(new FileInputStream(mainFilePath));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (subInputStream == null) {
                // The sub file is read only while recordEnabled is true, matching the deputy
                // writer.
                if (recordEnabled && new File(subFilePath).exists()) {
                    subInputStream = new BufferedInputStream(new FileInputStream(subFilePath));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (audioInputStream == null) {
                if (new File(audioFilePath).exists()) {
                    audioInputStream = new BufferedInputStream(new FileInputStream(audioFilePath));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the argument directly into recordEnabled, so passing true enables deputy writes and
     * sub-file reading.
     */
    public void setPaused(boolean paused) {
        this.recordEnabled = paused;
    }
}
