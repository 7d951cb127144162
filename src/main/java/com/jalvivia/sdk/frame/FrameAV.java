/*
 * Carries one audio or video frame as received, with its type code, timestamp, payload, rates,
 * transport model and sequence number. Every field is private and set only through a setter;
 * nothing checks values or ties them to one another.
 */
package com.jalvivia.sdk.frame;

public class FrameAV {
    /**
     * Stays 0 until setFrameType is called, and 0 is not among the listed codes.
     */
    private int frameType = 0x00;//0x08:音频，0xB3:192*288,0x01:448*448，0x02:512*288，320*240和240*320(ACCESS传原始分辨率，非ACCESS传旋转之后的),0x03:640*480，0x04:720*1280宽屏
    private long frameTimeStamp;//时间戳
    private byte[] frameData;//数据区
    private int sampleRate;//采样率
    private int frameRate;//帧率
    private int frameModel;//用来标识哪种传输协议
    private int frameNumber;//帧序号

    public byte[] getFrameData() {
        return frameData;
    }

    public int getFrameModel() {
        return frameModel;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public long getFrameTimeStamp() {
        return frameTimeStamp;
    }

    public int getFrameType() {
        return frameType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Keeps the caller's array rather than a copy, so the caller must not reuse that buffer while
     * this frame is in use.
     */
    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public void setFrameModel(int frameModel) {
        this.frameModel = frameModel;
    }

    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFrameTimeStamp(long frameTimeStamp) {
        this.frameTimeStamp = frameTimeStamp;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

}
