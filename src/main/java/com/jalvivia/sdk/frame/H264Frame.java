/*
 * Serializable holder for one encoded H264 or AAC payload and its metadata. The byte count in size
 * is kept apart from the h264 array, and timestamp, rate, number, model and payload are public
 * fields.
 */
package com.jalvivia.sdk.frame;

import java.io.Serializable;

public class H264Frame implements Serializable {
    private int dataType;//数据类型,枚举值,0表示H264,1表示AAC
    /**
     * Not derived from h264: setH264 leaves it alone, so the caller must keep the two in step with
     * setSize.
     */
    private int size; //byte数组长度
    public long frameTimeStamp;    //绝对时间，精确到毫秒
    public int frameRate;    //帧率
    public int frameNum;    //帧编号
    public int frameModel;
    /**
     * Public, so it can be replaced directly without touching size.
     */
    public byte[] h264;

    public int getDataType() {
        return dataType;
    }

    public int getFrameModel() {
        return frameModel;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public long getFrameTimeStamp() {
        return frameTimeStamp;
    }

    public byte[] getH264() {
        return h264;
    }

    public int getSize() {
        return size;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFrameModel(int frameModel) {
        this.frameModel = frameModel;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFrameTimeStamp(long frameTimeStamp) {
        this.frameTimeStamp = frameTimeStamp;
    }

    /**
     * Stores the reference only; size keeps its old value.
     */
    public void setH264(byte[] h264) {
        this.h264 = h264;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
