/*
 * Per-second video statistics that VideoStreamProcessor.updateRateStats fills in each time a whole
 * second of stream timestamps closes. Apart from the three frame-rate getters, the values are only
 * read back through toString.
 */
package com.xm.sdk;

public class VideoRateInfo {
    private int avgFrameRate;
    /**
     * updateRateStats stores the byte total of one timestamp second divided by 1024 here, rounded
     * down by integer division.
     */
    private long avgVideoSpeed;
    private long firstTime;
    private long lastTime;
    private int maxFrameRate;
    /**
     * updateRateStats treats this as the lowest per-second frame rate so far, and a value of 0 as
     * not yet recorded.
     */
    private int mixFrameRate;
    private int videoPacketLoss;

    public int getAvgFrameRate() {
        return this.avgFrameRate;
    }

    public int getMaxFrameRate() {
        return this.maxFrameRate;
    }

    public int getMixFrameRate() {
        return this.mixFrameRate;
    }

    public void setVideoPacketLoss(int p) {
        this.videoPacketLoss = p;
    }

    @Override
    public String toString() {
        return "VideoRateInfo{firstTime=" + this.firstTime + ", lastTime=" + this.lastTime + ", avgFrameRate=" + this.avgFrameRate + ", maxFrameRate=" + this.maxFrameRate + ", mixFrameRate=" + this.mixFrameRate + ", avgVideoSpeed=" + this.avgVideoSpeed + ", videoPacketLoss=" + this.videoPacketLoss + '}';
    }

    public void setAvgFrameRate(int avgFrameRate2) {
        this.avgFrameRate = avgFrameRate2;
    }

    public void setFirstTime(long firstTime2) {
        this.firstTime = firstTime2;
    }

    public void setMixFrameRate(int mixFrameRate2) {
        this.mixFrameRate = mixFrameRate2;
    }

    public void setAvgVideoSpeed(long avgVideoSpeed2) {
        this.avgVideoSpeed = avgVideoSpeed2;
    }

    public void setMaxFrameRate(int maxFrameRate2) {
        this.maxFrameRate = maxFrameRate2;
    }
}
