/*
 * Mutable metadata for one video frame, handed to listeners next to the frame buffers and movable
 * across processes as a Parcelable. The constructors set different subsets of fields. Fields a
 * constructor leaves out keep their defaults: -1 for type and index, 0 for the other numbers, and
 * null for seiInfo. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.calverex.smart.camera.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ThingCameraVideoFrame implements Parcelable {
    /**
     * 视频帧类型
     */
    public int type = -1;

    /**
     * 同一个type下，缓冲区的索引号
     */
    public int index = -1;

    /**
     * Video codec format
     */
    public int codecId;

    /**
     * Image encoding width
     */
    public int nWidth;

    /**
     * 图像编码高度
     */
    public int nHeight;
    /**
     * 帧率
     */
    public int nFrameRate;

    /**
     * I frame 1，P/B frame 0
     */
    public int nIsKeyFrame;

    /**
     * Timestamp
     */
    public long nTimeStamp;

    /**
     * 视频播放偏移
     */
    public long nProgress;

    /**
     * 视频总时长
     */
    public long nDuration;

    /**
     * SEI 信息
     */
    public String seiInfo;

    @Override
    public String toString() {
        // Covers every field except seiInfo.
        return "ThingVideoFrameInfo{" +
                "type=" + type +
                "index=" + index +
                "codecId= " + codecId +
                "nWidth=" + nWidth +
                ", nHeight=" + nHeight +
                ", nFrameRate=" + nFrameRate +
                ", nIsKeyFrame=" + nIsKeyFrame +
                ", nTimeStamp=" + nTimeStamp +
                ", nDuration=" + nDuration +
                ", nProgress=" + nProgress +
                '}';
    }

    /**
     * The only constructor that sets every field, including index.
     */
    public ThingCameraVideoFrame(int type, int index, int codecId, int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp,
                                 long nProgress, long nDuration, String seiInfo) {
        this.type = type;
        this.index = index;
        this.codecId = codecId;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * index is not a parameter, so it stays at -1.
     */
    public ThingCameraVideoFrame(int type, int codecId, int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp,
                                 long nProgress, long nDuration, String seiInfo) {
        this.type = type;
        this.codecId = codecId;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * Leaves both type and index at -1.
     */
    public ThingCameraVideoFrame(int codecId, int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp,
                                 long nProgress, long nDuration, String seiInfo) {
        this.codecId = codecId;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * Also leaves codecId at 0 in addition to type and index at -1.
     */
    public ThingCameraVideoFrame(int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp,
                                 long nProgress, long nDuration, String seiInfo) {
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * Same as the one above, with seiInfo left null.
     */
    public ThingCameraVideoFrame(int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp,
                                 long nProgress, long nDuration) {
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Note that nDuration comes
     * before nProgress, the reverse of the constructor parameters. Changing the order on one side
     * only would swap or corrupt values.
     */
    public ThingCameraVideoFrame(Parcel in) {
        type = in.readInt();
        index = in.readInt();
        codecId = in.readInt();
        nWidth = in.readInt();
        nHeight = in.readInt();
        nFrameRate = in.readInt();
        nIsKeyFrame = in.readInt();
        nTimeStamp = in.readLong();
        nDuration = in.readLong();
        nProgress = in.readLong();
        // writeString accepts null, so a frame without SEI data comes back with seiInfo null.
        seiInfo = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances. It delegates
     * to the Parcel constructor.
     */
    public static final Creator<ThingCameraVideoFrame> CREATOR = new Creator<ThingCameraVideoFrame>() {
        @Override
        public ThingCameraVideoFrame createFromParcel(Parcel in) {
            return new ThingCameraVideoFrame(in);
        }

        @Override
        public ThingCameraVideoFrame[] newArray(int size) {
            return new ThingCameraVideoFrame[size];
        }
    };


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors only read or write fields, which are also public, so no value is checked on
     * any path.
     */
    public int getCodecId() {
        return codecId;
    }

    public long getDuration() {
        return nDuration;
    }

    public int getFrameRate() {
        return nFrameRate;
    }

    public int getHeight() {
        return nHeight;
    }

    public int getIndex() {
        return index;
    }

    public int getIsKeyFrame() {
        return nIsKeyFrame;
    }

    public long getProgress() {
        return nProgress;
    }

    public String getSeiInfo() {
        return seiInfo;
    }

    public long getTimeStamp() {
        return nTimeStamp;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return nWidth;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setDuration(long nDuration) {
        this.nDuration = nDuration;
    }

    public void setFrameRate(int nFrameRate) {
        this.nFrameRate = nFrameRate;
    }

    public void setHeight(int nHeight) {
        this.nHeight = nHeight;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsKeyFrame(int nIsKeyFrame) {
        this.nIsKeyFrame = nIsKeyFrame;
    }

    public void setProgress(long nProgress) {
        this.nProgress = nProgress;
    }

    public void setSeiInfo(String seiInfo) {
        this.seiInfo = seiInfo;
    }

    public void setTimeStamp(long nTimeStamp) {
        this.nTimeStamp = nTimeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int nWidth) {
        this.nWidth = nWidth;
    }
    /**
     * The write order here is the wire layout the Parcel constructor depends on. A new field must
     * be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeInt(index);
        parcel.writeInt(codecId);
        parcel.writeInt(nWidth);
        parcel.writeInt(nHeight);
        parcel.writeInt(nFrameRate);
        parcel.writeInt(nIsKeyFrame);
        parcel.writeLong(nTimeStamp);
        parcel.writeLong(nDuration);
        parcel.writeLong(nProgress);
        parcel.writeString(seiInfo);
    }
}
