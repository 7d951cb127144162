/*
 * Holds one native codec handle in codecId and routes every decode, encode and conversion call
 * through it. One of initDecode, initEncode or initMediaCodec must run first to set the handle.
 * showBitmap, decodeH26x, decodeVideo, setDecodeParams and getVideoYuv skip the native call and
 * return a fallback while it is zero; the other wrappers pass it as is. release frees the handle
 * and resets it to zero.
 */
package com.jalvivia.codec;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Surface;

import com.jalvivia.sdk.log.LogCodec;

/**
 * Description ：编解码
 */
public class XmCodec {
    private long codecId;

    /**
     * Passed to the native decoder init as its frame-parallel option, so it must be set before
     * initDecode to take effect.
     */
    public boolean isFrameParallel = true;

    //ffmpeg
    public native String getFFmpegVersion();

    public native String ffmpegInfo();

    public native void setLog(long address, boolean open);

    /**
     * 返回帧缓存数据
     */
    @Deprecated
    public byte[] decodeCacheFrame(int len) {
        // Uses the same handle getter as public callers, with no zero check.
        return decodeCacheFrame(getCodecId(), len);
    }

    /**
     * YUV转bitmap 并显示到bitmap
     */
    public int showBitmap(Bitmap bitmap) {
        if (codecId != 0) {
            showBitmap(codecId,bitmap);
        }
        // Returns 0 whether or not the native draw ran; the native result is dropped.
        return 0;
    }

    /**
     * 初始化解码器
     */
    public void initDecode(boolean isHevc, final Surface surface) {
        // Passes no YUV callback, then immediately marks the new handle as playing through
        // setPlayer(true).
        codecId = initDecode(isHevc, null, surface,isFrameParallel);
        setPlayer(true);
    }

    public void initEncode(XmEncodeConfig config) {
        // The config's rote field goes to the native parameter named encodeQuality.
        codecId = initEncode(config.h265, config.width, config.height, config.rote,
            config.getYuv_type());
    }

    public void initMediaCodec(boolean isHevc, String decUri, final Surface surface) {
           // The returned handle replaces codecId.
           codecId = initDecodeMediaCodec(isHevc, decUri, surface);
    }

    /**
     * 输入码流 输出yuv 内部做了拼包处理
     */
    public byte[] decodeH26x(byte[] nalu_data, int size) {
        if (codecId != 0) {
            return decodeH26x(codecId, nalu_data, size);
        }
        return null;
    }

    public int decodeVideo(byte[] nalu_data, int size) {
        if (codecId != 0) {
            return decodeVideo(codecId, nalu_data, size);
        }
        // Without a handle the call is skipped and 0 is returned.
        return 0;
    }

    public void setDecodeParams(int nWifiLTEBaseState) {
        if (codecId != 0) {
            setDecodeParams(codecId, nWifiLTEBaseState);
        }
    }

    /**
     * 以byte作为输入 返回旋转后byte 内部缓存yuv 可通过 getEncodeDataSize获取到实际大小
     */
    public byte[] sendH26x(byte[] nalu_data) {
        // Only null input is rejected; the length is taken from the array itself.
        if (nalu_data == null) return null;
        return sendH26x(codecId, nalu_data, nalu_data.length);
    }

    /**
     * 获取实际大小
     */
    public int getEncodeDataSize() {
        return getEncodeDataSize(codecId);
    }

    /**
     * 将yuv 转rgb 数据拷贝buff中
     */
    public int getVideoYuv(byte[] buff) {
        if (codecId != 0) {
            return getVideoYuv(codecId, buff);
        }
        // -1 signals that no codec handle exists.
        return -1;
    }

    /**
     * 把decodeVideo解码后的 缓存帧数据转换为xmFrame中的byte[]
     */
    public int getVideoInfo(final XmFrame xmFrame) {
        return getVideoInfo(codecId, xmFrame);
    }

    /**
     * 获取上一帧码流数据
     */
    public void getH26xData(final XmFrame xmFrame) {
        getH26xData(codecId, xmFrame);
    }

    public native int toMessUpIFrame(byte[] nalu_data, int size);

    /**
     * 获取i帧信息
     */
    public native int getIFrameInfo(long codecId, byte[] nalu_data, int size, int[] iframeInfo);

    public void release() {
        Log.e("XmCodec", "codecId release:" + codecId);
        release(false);
    }

    public void release(boolean inDecoder) {
        Log.e("XmCodec", "codecId release:" + codecId);
        release(codecId, inDecoder);
        // Zeroing the handle after the native release makes the guarded wrappers skip their native
        // calls from then on.
        codecId = 0;
    }

    public long getCodecId() {
        return codecId;
    }

    public void setPlayer(boolean play){
        setPlayer(codecId, play);
    }

    /**
     * 按照 0，90，180，270 旋转
     */
    public void setVideoRotate(VideoRotate rotate) {
        // Sends rotate.getValue(), so a null rotate throws a NullPointerException.
        setVideoRotate(codecId, rotate.getValue());
    }

    public void setCodecId(long codecId) {
        // Replaces the handle directly; no native release is done for the one it replaces.
        this.codecId = codecId;
    }

    private native byte[] decodeCacheFrame(long address, int len);

    private native int showBitmap(long address,Bitmap bitmap);

    private native long initDecode(boolean isHevc, YUVCallback callback, Surface surface,
                                   boolean is_frame_parallel);

    private native long initDecodeMediaCodec(boolean mIsHevc,String decUri,final Surface surface);

    private native byte[] decodeH26x(long address, byte[] nalu_data, int size);

    private native int decodeVideo(long address, byte[] nalu_data, int size);

    private native int setDecodeParams(long address, int netType);

    private native long initEncode(boolean h265check, int width, int height, int encodeQuality, int yuvType);

    private native int getVideoYuv(long address, byte[] buff);

    private native byte[] sendH26x(long address, byte[] nalu_data, int size);

    private native int getEncodeDataSize(long address);

    private native int getVideoInfo(long address, final XmFrame xmFrame);

    private native void getH26xData(long address, final XmFrame xmFrame);

    private native void release(long address, boolean inDecoder);

    private native int setPlayer(long address, boolean play);

    private native int setVideoRotate(long address, int rotate);

    private native int parserMp4(String in_hls, String in_audio, String out_mp4, int rate);

    /**
     * 合成视频与音频到mp4, 任一路径为null时返回-1
     */
    public int startParserMp4(String in_video, String add_audio, String out_mp4, int rate_new_mp4) {
        if (in_video == null || add_audio == null || out_mp4 == null) {
            return -1;
        }

        int ret = parserMp4(in_video, add_audio, out_mp4, rate_new_mp4);
        // Logs each input and the native result, one per line, through LogCodec before returning
        // the result.
        StringBuilder sb = new StringBuilder();
        sb.append("video:").append(in_video).append("\n");
        sb.append("audio:").append(add_audio).append("\n");
        sb.append("out:").append(out_mp4).append("\n");
        sb.append("rate_new:").append(rate_new_mp4).append("\n");
        sb.append("ret=").append(ret);
        LogCodec.log(sb.toString());
        return ret;
    }

    public XmCodec() {
        // Each instance loads the xm_codec library before any native call can run.
        System.loadLibrary("xm_codec");
    }
}
