/*
 * Describes one decoded or network video frame: dimensions, timing, stream type, playback flag and
 * a payload buffer. copy makes a new frame with its own copy of the payload, so the copy stays
 * valid after the original's buffer is reused. frameModel and frameType are two names for one
 * field, through the deprecated accessors.
 */
package com.jalvivia.sdk.frame;

public class VideoFrame {
    private int input_type;                	//0x01:从网络中来的      0x02:Mp4
    private int frameType;
    private int width;                        //宽度
    private int height;                    //高度
    private long frameTimeStamp;        //时间戳
    private int frameRate;                    //帧率
    private byte[] buff;                    //数据
    //0:mainFull 1:deputyFull 2:mainRemind 3:deputyRemind
    private int mStreamType;
    private boolean isPlaybackFast;
    private int seq;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setStreamType(int type) {
        this.mStreamType = type;
    }

    public boolean isPlaybackFast() {
        return isPlaybackFast;
    }

    public void setPlaybackFast(boolean playbackFast) {
        isPlaybackFast = playbackFast;
    }

    /**
     * Copies frameNumber, frameType, stream type, timestamp and rate. width, height, input_type,
     * isPlaybackFast and seq are not copied, so in the new frame they stay 0 or false.
     */
    public VideoFrame copy() {
        VideoFrame f = new VideoFrame();
        f.setFrameNumber(frameNumber);
        f.setFrameType(frameType);
        f.setStreamType(mStreamType);
        f.setFrameTimeStamp(frameTimeStamp);
        f.setFrameRate(frameRate);
        // A null buff gives size 0, so the copy gets an empty array rather than null; a 4-byte
        // buff gives a new 4-byte array.
        int size = getSize();
        byte[] buffs = new byte[size];
        // Copies byte by byte into the new array, so later writes to the original buffer do not
        // reach the copy.
        for (int i = 0; i < size; i++) {
            buffs[i] = buff[i];
        }
        f.setBuff(buffs);
        return f;
    }

    private int frameNumber;

    public byte[] getBuff() {
        return buff;
    }

    /**
     * Reads frameType; there is no separate frameModel field.
     */
    @Deprecated
    public int getFrameModel() {
        return frameType;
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

    public int getHeight() {
        return height;
    }

    public int getInput_type() {
        return input_type;
    }

    public int getSize() {
        // Returns 0 instead of failing when no buffer is set.
        return buff == null ? 0 : buff.length;

    }

    public int getWidth() {
        return width;
    }

    public void setBuff(byte[] buff) {
        this.buff = buff;
    }

    /**
     * Writes frameType, so it overwrites whatever setFrameType stored.
     */
    @Deprecated
    public void setFrameModel(int frameModel) {
        this.frameType = frameModel;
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
