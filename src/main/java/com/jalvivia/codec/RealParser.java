/*
 * Wraps a native real-time stream parser: initParser stores the handle it returns, the input
 * methods forward video and audio buffers only while that handle is non-zero, and release frees it
 * once and zeroes it.
 */
package com.jalvivia.codec;

/**
 * Description ：实时流解析
 */
public class RealParser {
  /**
   * Native parser handle; zero means it was never initialised or has been released.
   */
  private long id;
  public void initParser(String appName, int originWidth, int originHeight, int mCodecType) {
    id =  initRealParser(appName,originWidth,originHeight,mCodecType);
  }

  private native long initRealParser(String appName, int originWidth, int originHeight, int codecType);
  private native int inputVideoReal(long address,byte[] nalu_data, long size, int keyFrame);
  private native int inputAudioReal(long address,byte[] pcm_buf, long size);
  private native int releaseReal(long address);

  public void inputVideo(byte[] data, long len, int keyFrame) {
    if (id != 0) {
      inputVideoReal(id, data, len, keyFrame);
    }
  }

  public void inputAudio(byte[] data, long len) {
    if (id != 0) {
      inputAudioReal(id,data,len);
    }
  }

  public void release() {
    if (id != 0) {
      releaseReal(id);
      id = 0;
    }
  }
}
