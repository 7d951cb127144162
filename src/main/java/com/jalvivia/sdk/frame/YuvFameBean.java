/*
 * Pairs two YUV buffers, each with its own width and height, under one frame number.
 */
package com.jalvivia.sdk.frame;

public class YuvFameBean {
    public byte[] yuv_m;
    public byte[] yuv_f;
    public int width_m;
    public int height_m;
    public int width_f;
    public int height_f;
    public int frameNumber;

    /**
     * Sets only the four dimensions; both buffers stay null and frameNumber 0 until assigned.
     */
    public YuvFameBean(int width_m, int height_m, int width_f, int height_f) {
        this.width_m = width_m;
        this.height_m = height_m;
        this.width_f = width_f;
        this.height_f = height_f;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }
}
