/*
 * Extracts still frames from a video file through native code. The constructor loads the library,
 * init opens the file and fills a four-slot info array, getFrame clamps the time before asking for
 * a Bitmap, and release frees the handle. video_info doubles as the open flag, so once it is null
 * the getters return 0 and getFrame returns null.
 */
package com.jalvivia.codec;

import android.graphics.Bitmap;

public class XMFFmpegExtract {
  private long id;
  private long nativePtr;
  private int[] video_info;

  public XMFFmpegExtract() {
    System.loadLibrary("xm_codec");
  }

  private native long initMP4Extract(String path);

  private native Bitmap getMP4ExtractFrame(long address, long timeUs, boolean exact);

  private native void releaseMP4Extract(long address);

  private native void getVideoInfo(long address, int[] jInfo);

  public void init(String path) {
    id = initMP4Extract(path);
    // Slots are read back as 0 duration, 1 width, 2 height and 3 rotation by the getters below.
    video_info = new int[4];
    getVideoInfo(id, video_info);
  }

  public synchronized void release() {
    if (video_info == null) {
      return;
    }
    releaseMP4Extract(id);
    id = 0;
    video_info = null;
  }

  /**
   * 获取当前要读帧的时间
   * @param timeUs
   */
  public Bitmap getFrame(long timeUs) {
    return getFrame(timeUs, false);
  }

  /**
   * 获取当前要读帧的时间
   * @param timeUs
   * @param exact 是否精确到该帧
   */
  public synchronized Bitmap getFrame(long timeUs, boolean exact) {
    if (timeUs < 0) {
      timeUs = 0;
    }
    if (video_info == null) {
      return null;
    }
    long duration = video_info[0];
    timeUs = timeUs > duration ? duration : timeUs;
    return getMP4ExtractFrame(id, timeUs, exact);
  }

  public long getDuration() {
    return video_info == null ? 0 : video_info[0];
  }

  public int getWidth() {
    return video_info == null ? 0 : video_info[1];
  }

  public int getHeight() {
    return video_info == null ? 0 : video_info[2];
  }

  public int getRotate() {
    return video_info == null ? 0 : video_info[3];
  }
}
