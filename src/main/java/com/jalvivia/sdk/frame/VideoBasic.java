package com.jalvivia.sdk.frame;

/**
 * Size of a decoded video channel; flag 0 is the main channel, 1 the second.
 */
public class VideoBasic {
    private int flag;
    private int width;
    private int height;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
