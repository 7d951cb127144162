/*
 * State holder for one playback session: an MP4 file name, cache, download and save-media flags,
 * lists of cached audio, main video and deputy video frames, and three attachment-file records.
 * The frame lists are public fields, and their setters store the given list reference, so they
 * stay null until set. The three AttachFileBean getters create their object on first access and
 * return the same one afterward, so they never return null, and no setter replaces them.
 */
package com.xm.sdk.playback_cache.bean;

import java.util.List;

public class PlaybackConfigBean {
    private String MP4File;
    /**
     * Public field that isCache() and setCache() also read and write.
     */
    public boolean isCache;
    private boolean isDownload;
    private boolean isSaveMedia;
    public List<CacheBean> mAudioFrame;
    private AttachFileBean mDeputyAttachBean;
    private AttachFileBean mDualAttachBean;
    private AttachFileBean mMainAttachBean;
    public List<CacheBean> mVideoFrameDeputy;
    public List<CacheBean> mVideoFrameMain;

    public List<CacheBean> getAudioFrame() {
        return this.mAudioFrame;
    }

    /**
     * Created on the first call and reused afterward, so callers update the returned bean in place
     * through its setters.
     */
    public AttachFileBean getDeputyAttachBean() {
        if (this.mDeputyAttachBean == null) {
            this.mDeputyAttachBean = new AttachFileBean();
        }
        return this.mDeputyAttachBean;
    }

    public AttachFileBean getDualAttachBean() {
        if (this.mDualAttachBean == null) {
            this.mDualAttachBean = new AttachFileBean();
        }
        return this.mDualAttachBean;
    }

    public String getMP4File() {
        return this.MP4File;
    }

    public AttachFileBean getMainAttachBean() {
        if (this.mMainAttachBean == null) {
            this.mMainAttachBean = new AttachFileBean();
        }
        return this.mMainAttachBean;
    }

    public List<CacheBean> getVideoFrameDeputy() {
        return this.mVideoFrameDeputy;
    }

    public List<CacheBean> getVideoFrameMain() {
        return this.mVideoFrameMain;
    }

    public boolean isCache() {
        return this.isCache;
    }

    public boolean isDownload() {
        return this.isDownload;
    }

    public boolean isSaveMedia() {
        return this.isSaveMedia;
    }

    public void setAudioFrame(List<CacheBean> mAudioFrame) {
        this.mAudioFrame = mAudioFrame;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setMP4File(String MP4File) {
        this.MP4File = MP4File;
    }

    public void setSaveMedia(boolean isSaveMedia) {
        this.isSaveMedia = isSaveMedia;
    }

    public void setVideoFrameDeputy(List<CacheBean> mVideoFrameDeputy) {
        this.mVideoFrameDeputy = mVideoFrameDeputy;
    }

    public void setVideoFrameMain(List<CacheBean> mVideoFrameMain) {
        this.mVideoFrameMain = mVideoFrameMain;
    }
}
