/*
 * Value holder for audio rate statistics (times, frame rates, speed and packet loss); the fields
 * have no accessors here, so toString is the only way to read them out.
 */
package com.xm.sdk;

public class AudioRateInfo {
    private int avgFrameRate;
    private long avgAudioSpeed;
    private long firstTime;
    private long lastTime;
    private int maxFrameRate;
    private int mixFrameRate;
    private int audioPacketLoss;

    @Override
    public String toString() {
        return "AudioRateInfo{firstTime=" + this.firstTime + ", lastTime=" + this.lastTime + ", avgFrameRate=" + this.avgFrameRate + ", maxFrameRate=" + this.maxFrameRate + ", mixFrameRate=" + this.mixFrameRate + ", avgAudioSpeed=" + this.avgAudioSpeed + ", audioPacketLoss=" + this.audioPacketLoss + '}';
    }
}
