/*
 * Adds the assist channel's own width and height to what VideoBasic holds, stored apart from the
 * base fields.
 */
package com.jalvivia.sdk.frame;

/**
 * 双摄通道视频结构体
 */
public class DualVideoBasic extends VideoBasic {
    private int height_assist;				//视频高  
    private int width_assist;				//视频宽度


    public int getHeight_assist() {
        return height_assist;
    }

    public int getWidth_assist() {
        return width_assist;
    }

    public void setHeight_assist(int height_assist) {
        this.height_assist = height_assist;
    }

    public void setWidth_assist(int width_assist) {
        this.width_assist = width_assist;
    }
}
