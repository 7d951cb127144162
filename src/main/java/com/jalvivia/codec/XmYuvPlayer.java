/*
 * Draws YUV buffers on a Surface through native code: initPlayer stores the handle it returns,
 * putYuv sends each buffer with it, and release passes it to native release.
 */
package com.jalvivia.codec;

import android.view.Surface;

public class XmYuvPlayer {
  private long nativeHandle = 0;

  public void initPlayer(Surface surface, int mWidth, int mHeight) {
    nativeHandle = nativeInitYuv(surface, mWidth, mHeight);
  }

  public int putYuv(byte[] data) {
    return nativePutYuv(data, nativeHandle);
  }

  public int release() {
    return nativeRelease(nativeHandle);
  }

  // JNI

  private native long nativeInitYuv(Surface surface, int mWidth, int mHeight);

  private native int nativePutYuv(byte[] data, long address);

  private native int nativeRelease(long address);

}
