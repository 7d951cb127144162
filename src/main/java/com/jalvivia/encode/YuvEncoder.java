/*
 * Encodes raw YUV frames to a compressed video stream with Android's MediaCodec. initEncoder
 * creates, configures and starts the encoder and sets isEncodeing; toEnCoder then feeds one frame
 * and drains every output buffer ready at that moment to the callback; release frees the codec.
 * setBitRate only affects encoders created after it is called.
 */
package com.jalvivia.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.ixvetro.util.YuvBean;

import java.nio.ByteBuffer;

public class YuvEncoder {
  private int mWidth;
  private int mHeight;
  private int bitRate;
  public MediaCodec mEncorder;
  private IHanlderCallback mCallback;
  /**
   * True only after configure and start succeed; a failure or release resets it.
   */
  private boolean isEncodeing = false;

  /**
   * 设置码率
   */
  public void setBitRate(int bitRate) {
    this.bitRate = bitRate;
  }

  public boolean isEncodeing() {
    return isEncodeing;
  }

  public void release() {
    if (mEncorder == null) return;
    mEncorder.release();
    mEncorder = null;
    isEncodeing = false;
  }

  public void toEnCoder(YuvBean yuvBean) {
    ByteBuffer input = ByteBuffer.wrap(yuvBean.b);
    // A zero timeout means the frame is dropped when no input buffer is free right now.
    int index = mEncorder.dequeueInputBuffer(0);
    mEncorder.getOutputFormat();
    if (index >= 0) {
      ByteBuffer buffer = mEncorder.getInputBuffer(index);
      buffer.clear();
      buffer.put(input);
      // The timestamp comes from System.nanoTime converted to microseconds.
      mEncorder.queueInputBuffer(index, 0, yuvBean.b.length, System.nanoTime() / 1000, 0);
    }
    //取出数据
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    int outputFlag = mEncorder.dequeueOutputBuffer(bufferInfo, 0);
    // Drains without waiting; negative codes such as INFO_TRY_AGAIN_LATER or a format change end
    // the loop, so some output may only arrive on a later call.
    while (outputFlag >= 0) {
      ByteBuffer outdata = mEncorder.getOutputBuffer(outputFlag);
      // Copies the output into a fresh array so the buffer can go back to the codec right after
      // the callback.
      byte[] b = new byte[outdata.limit()];
      outdata.get(b,0,outdata.limit());
      if (mCallback != null) {
        mCallback.onEncoder(yuvBean, b, bufferInfo.flags, bufferInfo.presentationTimeUs);
      }
      mEncorder.releaseOutputBuffer(outputFlag, false);
      outputFlag = mEncorder.dequeueOutputBuffer(bufferInfo, 0);

    }

  }

  public int initEncoder(int width, int height, IHanlderCallback callback) {
    // Defaults to the AVC MIME type and 15 frames per second.
    return initEncoder(null, width, height, 15, callback);
  }

  public int initEncoder(String minmeType, int width, int height, IHanlderCallback callback) {
    return initEncoder(minmeType, width, height, 15, callback);
  }

  private int initEncoder(String minmeType, int width, int height, int framePerSecond,
                          IHanlderCallback callback) {
    mWidth = width;
    mHeight = height;
    mCallback = callback;
    if (TextUtils.isEmpty(minmeType)) {
      minmeType = "video/avc";
    }
    Log.e("encoder init:", "mWidth:" + mWidth + "  mHeight:" + mHeight + " mimeType:" + minmeType);
    int yuvSize = 0;
    try {
      mEncorder = MediaCodec.createEncoderByType(minmeType);
      MediaFormat mediaFormat = MediaFormat.createVideoFormat(minmeType, mWidth, mHeight);
      if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(minmeType)) {
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE,
            MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL,
            MediaCodecInfo.CodecProfileLevel.AVCLevel32);
      }
      // An unset bit rate falls back to width times height; for example, 1280×720 gives 921600
      // bits per second.
      mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate == 0 ? mWidth*mHeight : bitRate);
      mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, framePerSecond);
      // A key frame every 4 seconds, with B-frames disabled on the next line.
      mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 4);
      mediaFormat.setInteger(MediaFormat.KEY_MAX_B_FRAMES, 0);
      mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
          MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

      mEncorder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      mEncorder.start();
      isEncodeing = true;
    } catch (Exception e) {
      e.printStackTrace();
      isEncodeing = false;
    }
    return yuvSize;

  }

}
