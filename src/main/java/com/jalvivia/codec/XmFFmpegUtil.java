/*
 * Exposes native FFmpeg file operations, namely HLS playback and saving, TS or M3U8 to MP4
 * conversion, MP4 rotation, and I-frame or resolution probing, after the constructor loads the
 * xm_codec library.
 */
package com.jalvivia.codec;

import android.text.TextUtils;
import android.view.Surface;

import com.jalvivia.m3u8.OnM3U8Listener;

/**
 * FFMpeg工具类
 */
public class XmFFmpegUtil {
  public XmFFmpegUtil() {
    System.loadLibrary("xm_codec");
  }

  /**
   * 播放并解码本地存储的m3u8
   * @param in_hls 独立存储的m3u8地址
   * @param surface 渲染窗口
   * @param out_hls 输出m3u8地址
   */
  public native int playAndSaveM3u8(String in_hls, Surface surface, String out_hls);

  /**
   * 加载本地ts流到out_mp4中
   */
  public native int convertTsToMp4(String in_hls, String out_mp4);

  /**
   * 下载m3u8到mp4, 进度通过OnM3U8Listener回调
   */
  public native int downloadM3U8ToMP4(String ts_media, String output_mp4,
                                      OnM3U8Listener m3u8Listener);

  /*
   * in_mp4 输入文件
   * out_mp4 旋转后的文件
   * degrees 旋转角度
   * 参数为空时返回 -99
   */
  public int rotateMP4(String in_mp4, String out_mp4, VideoRotate degrees) {
    // A null rotation or a null or empty path yields -99 before any native call; otherwise the
    // enum's degree value is passed on.
    if (degrees == null || TextUtils.isEmpty(in_mp4) || TextUtils.isEmpty(out_mp4)) {
      return -99;
    } else {
      return rotateMP4(in_mp4, out_mp4, degrees.getValue());
    }
  }

  private native int rotateMP4(String in_mp4, String out_mp4, int degrees);

  /**
   * 读取一帧i帧信息
   */
  public native int getIFrameInfo(String in_mp4, int[] iframeInfo);
  /**
   * info is an output array filled by native code.
   */
  public native int getResolutionFromNalu(byte[] nalu_data,int[] info);
}
