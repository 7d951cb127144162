/*
 * Decodes queued H.264 or H.265 frames on a background thread into a TextureView surface, pacing
 * output by frame rate and cache depth. inputVideoFrame pushes frames into a shared FrameQueue.
 * initRenderTextureView installs a surface listener whose availability callback, or a delayed
 * lifecycleTrigger, calls startDecode, which spawns a DecodeThread. That thread takes each frame,
 * waits for a type-1 frame, decodes through XmCodec, hands the YUV output to the renderer and
 * callbacks, then sleeps. The codec travels as the TextureView tag inside a MySurface, so reset
 * and teardown paths on other threads find it there.
 */
package com.jalvivia.sdk.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.ixvetro.util.YuvUtil;
import com.jalvivia.codec.VideoRotate;
import com.jalvivia.codec.XmCodec;
import com.jalvivia.codec.XmFrame;
import com.jalvivia.sdk.FrameQueue;
import com.jalvivia.sdk.FrontScreenUtil;
import com.jalvivia.sdk.RecordManager;
import com.jalvivia.sdk.XmMovieViewController;
import com.jalvivia.sdk.bean.FrontScreenPaRams;
import com.jalvivia.sdk.frame.VideoBasic;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.AVFilterListener;
import com.jalvivia.sdk.interfaces.OnCodecShell;
import com.jalvivia.sdk.interfaces.OnDecodeCallback;
import com.jalvivia.sdk.interfaces.TextureListener;
import com.jalvivia.sdk.log.LogCodec;

import text.LogMessageBuilder;

public class VideoStreamUtils {
  /**
   * The view's tag holds the MySurface that owns the current codec; restartDecode and release2 set
   * this field to null.
   */
  private TextureView textureView;
  public TextureListener textureListener;
  /**
   * startDecode creates a thread only when this is non-null; it is filled from the view or from
   * the availability callback.
   */
  private SurfaceTexture surfaceTexture;

  public XmCodec codec;
  /**
   * The decode loop keeps running only while this field still refers to it, so replacing or
   * nulling it ends the older thread after its current iteration.
   */
  public DecodeThread decodeThread;

  private boolean sizeNotified;
  private boolean decoding;
  /**
   * Zero until the first decoded frame supplies a rate; reset to zero each time a thread starts.
   */
  public int frameRate;

  private String logTag = "VideoUtils ";


  public String mimeType;

  public int surfaceWidth;
  public int surfaceHeight;
  /**
   * Only a primary instance logs, reports frame timestamps, sends size and playback-over events,
   * and switches drop-frame mode.
   */
  private boolean primary;


  /**
   * Last decoded dimensions; zero means not yet known, and clearCodecStatus resets both to zero.
   */
  private int width;
  private int height;

  private OnDecodeCallback decodeCallback;

  private boolean playBack;

  private long lastFrameTime;//解码数据的最后帧时间戳
  public boolean playbackOver = false;

  /**
   * Holds the last output of decodeH26x, or null after a failed decode; captureBitmap and
   * applyFrontScreenParams read it from outside the decode thread.
   */
  public byte[] decodedFrame;

  /**
   * Counts consecutive failed decodes. At 25 fps the reset happens when the count passes 75.
   */
  private int errorCount;

  private boolean frameDecoded;

  private boolean paused;

  /**
   * Requested drop-frame state; the decode thread copies it into appliedLoseFrame when it pushes
   * it to the codec.
   */
  public boolean loseFrameEnabled = false;//丢帧状态
  private boolean sizePending;//尺寸变更标记
  private AVFilterListener filterListener;

   private FrameQueue frameCache = new FrameQueue();
   private FrontScreenUtil renderer = new FrontScreenUtil();
  private OnCodecShell codecShell;
  private VideoRotate videoRotate;
  /**
   * Non-primary frames stamped more than 50 ms after this value are held back. startDecode zeroes
   * it.
   */
  private long baseTimestamp;
  private boolean resetPending;//重置解码器标志
  /**
   * Starts different from loseFrameEnabled, so the first successful primary decode always sends
   * setDecodeParams(0) to the codec.
   */
  public boolean appliedLoseFrame=true;//优化丢帧
   /**
    * Filled by codec.getVideoInfo. A ret of 1 triggers the size check and rendering, and ret is
    * set to 2 afterwards.
    */
   public XmFrame frameInfo = new XmFrame();

  private boolean debugLog=true;

  /**
   * Lets resetCodec ignore calls that arrive within 1000 ms of the last accepted one.
   */
  private long lastResetTime;
 private OnDecodeCallback frameCallback;
 
 /**
  * Posted 500 ms after initRenderTextureView. If no texture has been reported yet, it calls the
  * view's own listener with the view's current texture, then calls startDecode, which does nothing
  * when a thread already exists.
  */
 private Runnable lifecycleTrigger = new Runnable() {
    @Override
    public void run() {
      if (textureView == null) {
        return;
      }
      try {
        if (surfaceTexture == null) {
          logMessage("VideoUtil Actively trigger the life cycle");
          // When the view still has no texture, this passes null; the listener then skips
          // startDecode but still forwards the call to textureListener.
          textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
        startDecode();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };


//----------------------------------------解码线程--------------------------------------------
  public class DecodeThread extends Thread {
    /**
     * Start, end and cost time one decodeH26x call in milliseconds; the cost is subtracted from
     * frameInterval to get the sleep time.
     */
    public long decodeStartTime;
    public long decodeEndTime;
    public long decodeCost;
    public long sleepTime;
    /**
     * Integer milliseconds per frame, for example 1000 / 25 = 40.
     */
    public int frameInterval;
    /**
     * A value of -1 means there is no previous frame to check continuity against.
     */
    public int lastFrameNumber;
    public boolean lastWasIFrame;
    /**
     * Signed streak counter kept within -200 to 200. Negative values count frames seen with a
     * small cache, positive values frames seen with a large one.
     */
    private int slowCount;
    public boolean keyFrameSeen;

    /**
     * Instances come only from startDecode, which also raises the decoding flag.
     */
    private DecodeThread() {
    }

    /**
     * Reuses the codec already stored in the view tag. Otherwise it wraps the texture in a new
     * MySurface, initialises an H.265 decoder when mimeType is "H265" or "H.265" (any other type
     * passes false), and stores the surface as the tag. In both cases it sets parameter 0, the
     * value used when drop-frame mode is off.
     */
    private void initDecoder() {

      if (textureView == null) {
        return;
      }
      if (frameInfo== null) {
        frameInfo= new XmFrame();
      }
      if (surfaceTexture == null) {
        surfaceTexture = textureView.getSurfaceTexture();
      }
      // A null tag means no codec has been attached to this view yet.
      boolean isInit = textureView.getTag() == null;
      logMessage("initDecode :" + isInit);
      if (isInit) {
        MySurface tagSurface = new MySurface(surfaceTexture);
        codec = new XmCodec();
        boolean isH265="H265".equals(mimeType)||"H.265".equals(mimeType);
        codec.initDecode(isH265, tagSurface);
        tagSurface.setCodec(codec);
        textureView.setTag(tagSurface);
        logMessage(LogMessageBuilder.start("ffmpeg version:").append(codec.getFFmpegVersion()).toString());
      } else {
        MySurface surface = (MySurface) textureView.getTag();
        codec = surface.getCodec();
      }
      if (codec != null) {
        codec.setDecodeParams(0);
      }
    }

    @Override
    public void run() {
      long gap = 0;
      decodeStartTime =0;
      decodeEndTime =0;
       decodeCost =0;
      sleepTime =0;
      frameRate =0;
      frameInterval =0;
      // cmd_code is a static shared through XmMovieViewController; it is cleared here so a
      // leftover 101 cannot end the new run.
      XmMovieViewController.cmd_code = 0;
      lastFrameNumber = -1;
      keyFrameSeen = false;
      sizeNotified = false;
      logMessage(LogMessageBuilder.start("VideoUtil  run  isPlayBack:").append(playBack).toString());
      try {
        // Failures here are only printed; the loop then leaves at the codec null check once a
        // frame arrives.
        initDecoder();
      } catch (Exception e) {
        e.printStackTrace();
      }
      int size = 0;
      VideoFrame frameInfo = null;
      while (decoding && decodeThread == this) {
        try {
          // A reset requested by resetCodec or a playback restart swaps in a fresh codec on the
          // same surface before the next frame.
          if (resetPending) {
            resetPending = false;
            releaseCodec();
          }
          // Sleeps in 100 ms steps while paused. An interrupt falls through and handles a frame.
          if (paused) {
            try {
              Thread.sleep(100);
              continue;
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
          if (frameCache == null) {
            logMessage("mVideoFrameCodec =null");
            break;
          }
          try {
            size = frameCache.size();
          } catch (Exception e) {
            e.printStackTrace();
            size = 0;
          }

          // An empty cache is polled every 20 ms. For primary playback, playbackOver or cmd_code
          // 101 ends the loop, clears both flags and sends event 2001 to the filter listener.
          if (size <= 0) {
            try {
              Thread.sleep(20);
              if (playBack) {
                if (primary) {
                  if (playbackOver || XmMovieViewController.cmd_code == 101) {
                    logMessage("-- playback over -- over:" + playbackOver + " code:" + XmMovieViewController.cmd_code + " code:" + hashCode());
                    decoding = false;
                    playbackOver = false;
                    XmMovieViewController.cmd_code = 0;
                    filterListener.onCodecNotify(2001, null);
                  }
                }
              }
            } catch (Exception e) {
              logMessage("error 100:" + e.getMessage());
            } catch (Error err) {
              logMessage("error 102:" + err.getMessage());
              err.printStackTrace();
            }
            continue;
          }
          frameInfo = null;
          try {
            // Peeks rather than removes, so a non-primary frame held back by the timestamp check
            // stays at the head.
            frameInfo = frameCache.peek();

            if (frameInfo == null) {
              frameCache.dropNullHead();
              continue;
            }
            if (primary) {
              if (decodeCallback != null) {
                decodeCallback.onDecodeFrameTime(frameInfo.getFrameTimeStamp());
              }
            }
            long timestamp = frameInfo.getFrameTimeStamp();
            if (!primary) {
              // Example: base 1000 and frame 1060 give a gap of 60, over 50, so the thread sleeps
              // 30 ms and retries the same frame. The primary stream always uses a gap of 0.
              gap = timestamp - baseTimestamp;
              if (gap > 50) {
                logMessage(" lose frameTime gap " + baseTimestamp + "  " + timestamp + "  " + frameInfo.hashCode());
                try {
                  Thread.sleep(30);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                continue;
              }
            } else {
              gap = 0;
            }

            // The frame is removed only after it passes the timestamp check.
            frameCache.removeHead();
            //等待关键帧，之前的帧直接丢弃
            if (!keyFrameSeen) {
              // Frames before the first type-1 frame are discarded. On the primary stream they are
              // still passed to onVideoFrameUsed, as decoded frames are.
              if (frameInfo.getFrameType() != 1) {
                logMessage(" lose 0000002 :" + frameInfo.getFrameNumber());
                if (primary) {
                  if (filterListener != null) {
                    filterListener.onVideoFrameUsed(frameInfo);
                  }
                }
                continue;
              }
              keyFrameSeen = true;

            }
          } catch (Exception e) {
            logMessage(e.getMessage());
          }
          if (frameInfo == null) {
            continue;
          }
          //连续解码失败过多则重置解码器
          if (errorCount > frameInfo.getFrameRate() * 3) {
            // restartDecode clears decoding and the codec when the view still holds one, so this
            // iteration then stops at the codec null check.
            restartDecode(1);
          }
          // Type-10 frames are removed from the queue without being decoded.
          if (frameInfo.getFrameType() == 10) {
            logMessage(" lose 0000003");
            continue;
          }
          lastFrameTime = frameInfo.getFrameTimeStamp();

          //2.解码
          {
            // The rate and interval are taken once, from the first frame that reaches this point,
            // for example 25 fps giving 40 ms.
            if (frameRate == 0) {
              frameRate = frameInfo.getFrameRate();
              this.frameInterval = 1000 / frameInfo.getFrameRate();
            }
            long t = System.currentTimeMillis();
            decodeStartTime = System.currentTimeMillis();
            if (codec == null) {
              logMessage("break(mXmCodec == null)");
              break;
            }
            //帧号不连续时重置解码器
            if (lastFrameNumber >= 0 && frameInfo.getFrameType() != 1) {
              // Only non-type-1 frames are checked. A gap right after a type-1 frame is tolerated;
              // otherwise the loop records a jump, tears down the codec and breaks, ending this
              // thread. Example: last number 10 and next 12 gives a mismatch.
              if (lastFrameNumber + 1 != frameInfo.getFrameNumber()) {
                logMessage("taaaa reset_codec：" + lastFrameNumber + " " + frameInfo.getFrameNumber() + " " + frameInfo.getFrameType() + " " + lastWasIFrame + " reInit:" + resetPending);
                if (!lastWasIFrame) {
                  RecordManager.getInstance().setJumpFrame(playBack);
                  keyFrameSeen = false;
                  lastFrameNumber = -1;
                  restartDecode(2);
                  lastWasIFrame = frameInfo.getFrameType() == 1;
                  break;
                }
              }
            }
            lastWasIFrame = frameInfo.getFrameType() == 1;
            lastFrameNumber = frameInfo.getFrameNumber();
            if (playBack) {
              // In playback, fast frames are decoded with setPlayer(false).
              codec.setPlayer(!frameInfo.isPlaybackFast());

            }
            decodedFrame = codec.decodeH26x(frameInfo.getBuff(), frameInfo.getBuff().length);
            // The primary stream reports each frame as used only after decodeH26x returns, whether
            // or not the decode succeeded.
            if (primary) {
              if (filterListener != null) {
                filterListener.onVideoFrameUsed(frameInfo);
              }
            }
            logMessage(" taaaa:decode frame:" + frameInfo.getFrameNumber() + " cache:" + size + " mode:" + frameInfo.getFrameType() + " " + ((decodedFrame == null) ? "失败" : "成功:" + decodedFrame.length) + " isMain:" + primary
              + " time:" + (System.currentTimeMillis() - t) + " ErrNumber:" + errorCount);
            // A successful decode clears the failure streak. The frame callback gets null on
            // failure, so it sees every timestamp either way.
            if (decodedFrame != null) {
              frameDecoded = true;
              errorCount = 0;
              if (frameCallback != null) {
                frameCallback.onDecode(decodedFrame, frameInfo.getFrameTimeStamp());
              }
            } else {
              frameDecoded = false;
              errorCount++;
              if (frameCallback != null) {
                frameCallback.onDecode(null, frameInfo.getFrameTimeStamp());
              }
            }

            decodeEndTime = System.currentTimeMillis();
            decodeCost = decodeEndTime - decodeStartTime;
            //算出sleep时间，让其平稳显示
            if (playBack) {
              // Example at 25 fps (interval 40) with a 10 ms decode: normal playback sleeps 40 -
              // 10 - 1 = 29 ms. Live with a cache of 10 (at most 12) sleeps 27 ms; with 30 (at
              // most 50) sleeps 30 - 13 = 17 ms; with 110 (over 100) gets -50, so it does not
              // sleep.
              if (!frameInfo.isPlaybackFast()) {
                sleepTime =frameInterval - decodeCost - 1;
              } else {
                sleepTime = 0;
              }
            } else {
              if ((size) <= (frameRate / 2)) {
                sleepTime = (this.frameInterval - decodeCost) - 3;//根据播放间隔算出睡眠时间，修正得越大睡眠时间越短
              } else if ((size) <= frameRate * 2) {
                sleepTime = (this.frameInterval - decodeCost) - (frameInterval / 3);
              } else if ((size) <= frameRate * 3) {
                sleepTime = (this.frameInterval - decodeCost) - (frameInterval / 2);
              } else if ((size) <= frameRate * 4) {
                sleepTime = (this.frameInterval - decodeCost) - this.frameInterval;
              } else {
                sleepTime = (this.frameInterval - decodeCost) - (this.frameInterval * 2);
              }
            }

            //时间差越大，睡眠时间越短
            if (gap >= 30) {
              // Only non-primary frames have a nonzero gap. Example: a gap of 20 ms at a 40 ms
              // interval takes 40 ms off the sleep.
              sleepTime -= (frameInterval * 2);
            } else if (gap >= 15) {
              sleepTime -= (frameInterval);
            } else if (gap >= 10) {
              sleepTime -= (frameInterval / 2);
            } else if (gap >= 5) {
              sleepTime -= (frameInterval / 3);
            } else if (gap >= 3) {
              sleepTime -= (1);
            }

            //5.缓存过多持续100帧则开启丢帧，缓存过少持续100帧则关闭丢帧
            if ((size) < frameRate) {
              // Below frameRate the counter runs down and turns drop-frame off on the 100th such
              // frame. From frameRate to five times frameRate it resets to 0. Above that it runs
              // up and turns drop-frame on on the 101st frame, because the check comes before the
              // increment.
              if (slowCount > 0) {
                slowCount = 0;
              }
              if (slowCount > -200) {
                slowCount--;
              }
              if (slowCount == -100) {
                VideoStreamUtils.this.enableLoseFrame(false);
              }
            } else if ((size) <= frameRate * 5) {
              slowCount = 0;
            } else {
              if (slowCount < 0)
                slowCount = 0;
              if (slowCount == 100) {
                VideoStreamUtils.this.enableLoseFrame(true);
              }
              if (slowCount < 200) {
                slowCount++;
              }
            }
            //6.丢帧控制策略
            if (primary) {

              //6.1 配置丢帧参数
              if (loseFrameEnabled != appliedLoseFrame) {
                // Drop-frame mode is pushed to the codec only after a successful decode: mode 2
                // when enabled, 0 when disabled.
                if (decodedFrame != null) {
                  codec.setDecodeParams(loseFrameEnabled ? 2 : 0);
                  appliedLoseFrame = loseFrameEnabled;
                  if(debugLog){
                    logMessage("gap frameRate：setDecodeParams:"+loseFrameEnabled);
                  }
                }
              }
            }
            //7.YUV数据渲染
            codec.getVideoInfo(VideoStreamUtils.this.frameInfo);
            // getVideoInfo writes into the outer frameInfo, which is a different object from the
            // loop's local VideoFrame of the same name.
            if (VideoStreamUtils.this.frameInfo.getRet() == 1) {
              int w = VideoStreamUtils.this.frameInfo.getWidth();
              int h = VideoStreamUtils.this.frameInfo.getHeight();
              // A change in decoded size marks the size as pending and reports it before the frame
              // is rendered.
              if (width != w || height != h) {
                width = w;
                height = h;
                sizePending = true;
                notifyCodecSize();//通知尺寸变更
              }
              renderer.onPlayerFrame(decodedFrame, w, h);
              renderer.onDetectFrame(decodedFrame, w, h);
              VideoStreamUtils.this.frameInfo.setRet(2);
            }

            logMessage("gap:" + gap + " cache:" + size + " sleep:" + sleepTime + " jonTime:" + decodeCost+ " frame:"+frameInfo.getFrameNumber() +" conCount:"+slowCount +" isPlayBack:"+playBack+" rateTime:"+frameInterval);
            //8.0、慢放播放策略
            try {
              // Zero or negative results skip the sleep, so a deep cache is drained as fast as
              // decoding allows.
              if(sleepTime>0){
                Thread.sleep(sleepTime);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            
          }
        } catch (Exception e) {
          // Exceptions and Errors are logged and the loop continues with the next frame.
          logMessage("error 101:" + e.getMessage());
          e.printStackTrace();
        } catch (Error e) {
          logMessage("error 102:" + e.getMessage());
          e.printStackTrace();
        }


      }
      // On exit the remaining frames are dropped and the renderer is stopped, whichever path ended
      // the loop.
      if (frameCache != null) {
        frameCache.clear();
      }
      renderer.stop();
      logMessage(LogMessageBuilder.start("VideoUtil isDecoding:").append(decoding).toString());
    }

//-----------------------------------解码相关方法-------------------------------------------------

    private void restartDecode(int code) {

      // The code argument only appears in the log. The listener receives 1 for a non-primary
      // stream and 0 for the primary one. After this call the view, tag, codec and texture are
      // gone, so startDecode refuses to run until a texture is supplied again.
      logMessage(LogMessageBuilder.startWithValue("rest decode:flag:", code," main:").append(primary).append("  ").append(filterListener == null).toString());
      keyFrameSeen = false;
      errorCount = 0;
      lastFrameNumber = -1;
      if (textureView != null && textureView.getTag() != null) {
        decoding = false;
        MySurface surface = (MySurface) textureView.getTag();
        codec = surface.getCodec();
        codec.release();
        codec = null;
        surface.release();
        surfaceTexture = null;
        textureView.setTag(null);
        textureView=null;
      }

      if (filterListener != null) {
        logMessage(LogMessageBuilder.start("rest decode callback isDecoding:").append(decoding).toString());
        filterListener.onResetDecode(!primary ? 1 : 0);
      }
    }
  }



  /**
   * Surface over the view's texture that also carries its codec, so the codec can be found through
   * the view tag.
   */
  public class MySurface extends Surface {
    private XmCodec codec;

    public XmCodec getCodec() {
      return codec;
    }

    public void setCodec(XmCodec codec) {
      this.codec = codec;
    }

    public MySurface(SurfaceTexture surfaceTexture) {
      super(surfaceTexture);
    }
  }

  /**
   * Replaces the codec on the existing tagged surface with a new one for the current mimeType,
   * keeping the surface. It does nothing when no view or tag is present.
   */
  private void releaseCodec() {
    logMessage("releaseCodec:1");
    if (textureView != null && textureView.getTag() != null) {
      logMessage("releaseCodec:2");
      MySurface surface = (MySurface) textureView.getTag();
      if (surface.getCodec() != null) {
        surface.getCodec().release();
      }
      codec = new XmCodec();
      codec.initDecode("H265".equals(mimeType) || "H.265".equals(mimeType), surface);
      surface.setCodec(codec);
    }
  }


  /**
   * Only the listeners are stored here; the view is attached later by initRenderTextureView or
   * initTextureView.
   */
  public VideoStreamUtils(TextureListener textureListener, OnCodecShell codecShell) {
    setTextureListener(textureListener);
    this.codecShell = codecShell;
  }

  /**
   * Returns false only for a primary stream whose size is still zero; the pending flag then stays
   * set for a later retry. A non-primary stream never clears the flag and calls codecShell on each
   * call.
   */
  public boolean notifyCodecSize() {
    logMessage(logTag + "-------onCodecNotify(" + width + "," + height + ") callWidthHeight:" + sizePending + " main:" + primary);
    if (sizePending) {
      if (primary) {
        if (width != 0 && height != 0) {
          if (filterListener != null) {
            VideoBasic frameInfo = new VideoBasic();
            frameInfo.setFlag(!primary ? 1 : 0);
            frameInfo.setWidth(width);
            frameInfo.setHeight(height);
            filterListener.onCodecNotify(101, frameInfo);

          }
          sizeNotified = true;
          sizePending = false;
        } else {
          return false;
        }
      }
      if (codecShell != null) {
        codecShell.onCodecShell(width, height);
      }
    }
    return true;
  }
  public void setFilterListener(AVFilterListener filterListener) {
    logMessage(LogMessageBuilder.start("avFilterListener hasCode:").append(filterListener == null ? 0 : filterListener.hashCode()).toString());
    this.filterListener = filterListener;
    renderer.setListener(filterListener);
  }

  /**
   * Switching mode also drops any leftover playback-over flag so the next run does not stop
   * immediately.
   */
  public void setPlayBack(boolean playBack) {
    this.playBack = playBack;
    if (playbackOver) {
      playbackOver = false;
    }
  }

  public void setPlayBackFlag(boolean playBack) {
  }

  /**
   * Example: calls at 0 ms and 600 ms cause the second to be ignored. A null mimeType keeps the
   * current one. The reset itself waits for the decode loop to read resetPending, including in a
   * thread started later.
   */
  public void resetCodec(String mimeType) {
    long currentTimeMillis = System.currentTimeMillis();
    if(currentTimeMillis-lastResetTime<1000){//1秒内不再重复创建编码器
        return ;
    }
    lastResetTime=currentTimeMillis;
    logMessage("resetCodec mimeType:" + mimeType);
    if (mimeType != null) {
      this.mimeType = mimeType;
    }
    if (frameCache != null) {
      frameCache.clear();
    }
    resetPending = true;
  }


  /**
   * 设置渲染参数
   *
   * @param params
   */
   public void applyFrontScreenParams(FrontScreenPaRams params) {
    // Re-renders the last decoded frame with new parameters; frameInfo is null after release2.
    renderer.onFrame(frameInfo, decodedFrame, params);
  }


  public void setPaused(boolean paused) {
    logMessage("setPause:" + paused);
    this.paused = paused;
  }

  /**
   * 刷新时间戳，数据插帧同步处理
   *
   * @param baseTimestamp
   */
  public void setBaseTimestamp(long baseTimestamp) {
    // Set from outside to hold back non-primary frames; startDecode zeroes it.
    this.baseTimestamp = baseTimestamp;
  }

  //-----------------------------------初始化TextureView相关方法--------------------------------------

  public void initTextureView(TextureView textureView, String mimeType) {
    // Always attaches as a non-primary stream.
    try {
      initRenderTextureView(textureView, mimeType, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void initRenderTextureView(final TextureView textureView, String mimeType, boolean primary) {
    try {
      // Runs before primary is updated, so its clear-cache callbacks follow the previous primary
      // setting.
      clearCodecStatus();
      this.mimeType = mimeType == null ? "H264" : mimeType;
      this.primary = primary;
      // Non-primary streams never use drop-frame mode.
      if(!primary){
        loseFrameEnabled=false;
      }
      logMessage("VideoUtil init --->initRenderTextureView 2 :" + textureView.hashCode() + "  isMain:" + primary + " hashCode:" + hashCode() + " videoMime：" + mimeType);
      sizePending = true;
      this.textureView = textureView;
      surfaceTexture = textureView.getSurfaceTexture();
      // Without a texture yet, frames already queued are dropped.
      if (surfaceTexture == null) {
        frameCache.clear();
      }
      // Removing before posting keeps at most one pending trigger per view.
      textureView.removeCallbacks(lifecycleTrigger);
      textureView.postDelayed(lifecycleTrigger, 500);
      textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
          // A non-null texture records the surface size and starts decoding. textureListener is
          // told in all cases.
          if (surface != null) {
            logMessage(LogMessageBuilder.startWithValues("VideoUtil TextureView onSurfaceTextureAvailable ", width, ",", height, " ").append(surface.hashCode()).toString());
            surfaceWidth = width;
            surfaceHeight = height;
            surfaceTexture = surface;
            startDecode();
          }
          if (textureListener != null) {
            textureListener.onSurfaceTextureAvailable(surface, width, height);
          }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
          logMessage("VideoUtil TextureView onSurfaceTextureSizeChanged " + width + "," + height);
          surfaceWidth = width;
          surfaceHeight = height;
          if (textureListener != null) {
            textureListener.onSurfaceTextureSizeChanged(surface, width, height);
          }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
          // Schedules a codec release after one second, stops the loop and waits for the thread
          // unless this callback runs on it. It then releases the codec, texture and cache and
          // tears down through release2. Returning false tells TextureView not to release the
          // texture itself, which is done here explicitly.
          logMessage(LogMessageBuilder.start("VideoUtil TextureView onSurfaceTextureDestroyed  ").append(surface.hashCode()).toString());
          if (textureView.getTag() != null) {
            if (textureView.getTag() instanceof VideoStreamUtils.MySurface) {
              final VideoStreamUtils.MySurface mySurface = (VideoStreamUtils.MySurface) textureView.getTag();
              textureView.postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (mySurface != null) {
                    if (mySurface.getCodec() != null) {
                      mySurface.getCodec().release();
                    }
                  }
                }
              },1000);
              DecodeThread runningThread = decodeThread;
              decoding = false;
              if (runningThread != null && runningThread != Thread.currentThread()) {
                try {
                  // Blocks the calling thread until the loop finishes its current iteration,
                  // including any sleep.
                  runningThread.join();
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              }
              if (mySurface.getCodec()!=null){
                mySurface.getCodec().release();
              }
            }
          }
          surface.release();
         try{
           frameCache.clear();
         }catch(Exception e){

         }
          release2();

          if (textureListener != null) {
            textureListener.onSurfaceTextureDestroyed(surface);
          }
          return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setTextureListener(TextureListener textureListener) {
  this.textureListener = textureListener;
 }

  /**
   * Used only by captureBitmap to orient the captured image.
   */
  public void setVideoRotate(VideoRotate videoRotate) {
    this.videoRotate = videoRotate;
  }

  /**
   * 启动解码
   */
  public synchronized void startDecode() {
    // Synchronized, so two callers cannot both create a thread. A thread is started only when none
    // is recorded and a texture exists.
    baseTimestamp = 0;
    logMessage("startDecode:" + decoding + " " + hashCode());
    if (decodeThread == null && surfaceTexture != null) {
      logMessage(" VideoUtil startDecode：" + decoding+" "+hashCode());
      decodeThread = new DecodeThread();
      // Raised before the thread starts, so its loop sees it (set after start(), the thread could end at once).
      decoding = true;
      decodeThread.start();
    } else {
      logMessage("startDecode fail run:" + (decodeThread == null) + " sur:" + (surfaceTexture == null));
    }
  }

  /**
   * Only lowers the flag; the thread ends at its next loop check. decodeThread stays set, so
   * startDecode will not start another thread until something clears it.
   */
  public void stopDecode() {
    decoding = false;
    sizeNotified = false;
    if (textureView != null) {
      textureView.removeCallbacks(lifecycleTrigger);
    }
    logMessage(LogMessageBuilder.start("stopDecode:").append(hashCode()).append(" avFilterListener:").append(filterListener != null ? filterListener.hashCode() : 0).toString());
  }

  /**
   * The frame is always queued. In playback, frame 0 clears state and requests a codec reset, and
   * a stopped thread is restarted by frame 0 or by a type-1 frame.
   */
  public void inputVideoFrame(VideoFrame frame) {

    if (frameCache == null) {
      return;
    }
    if(debugLog) {
      logMessage(LogMessageBuilder.start("inputVideoFrame: frame").append(frame.getFrameNumber()).append("  isDecoding:").append(decoding).append(" isMain:")
        .append(primary).append(" cache:").append(frameCache.size()).append(" FrameType:").append(frame.getFrameType()).append(" StreamType")
        .append(frame.getStreamType()).append(" t:").append(frame.getFrameTimeStamp()).append(" len:").append(frame.getBuff().length).toString());
    }
    if (playBack) {
      if (frame.getFrameNumber() == 0) {
        resetPending =true;
        clearCodecStatus();
        frameCache.clear();
        if (!decoding) {
          // Clearing the reference first lets startDecode create a new thread; an older thread, if
          // any, sees it is no longer current and exits.
          decodeThread = null;
          startDecode();
        }
        logMessage("clear video cache");
      } else if (!decoding && frame.getFrameType() == 1) {
        decodeThread = null;
        startDecode();
      }
    }
    frameCache.push(frame);
  }

  /**
   * 释放视频相关资源
   */
  public void release2() {
    // Stops the loop, releases the tagged surface and the codec, and drops every reference.
    // Nulling decodeThread also ends an older loop. frameInfo becomes null until initDecoder
    // recreates it on the next run.
    try {
      decoding = false;
      if (textureView != null) {
        if (textureView.getTag() instanceof MySurface) {
          ((MySurface) textureView.getTag()).release();
        }
        textureView.setTag(null);
        textureView = null;
      }
      if (codec != null) {
        codec.release();
        codec=null;
      }
      surfaceTexture = null;
      decodeCallback = null;
      decodedFrame = null;
      decodeThread = null;
      if (frameInfo != null) {
        frameInfo.setArray(null);
      }
      frameInfo = null;
      System.gc();
      renderer.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
    logMessage("release");
  }




  public void setDecodeCallback(OnDecodeCallback decodeCallback) {
    this.decodeCallback = decodeCallback;
  }

  /**
   * 清除编码器状态
   */
  public void clearCodecStatus() {
    // Zeroing the size and setting it as pending makes the next decoded frame send a size
    // notification. Only a primary stream passes clear-cache to its callbacks.
    logMessage("clearCodecStatus");
    sizePending = true;
    width = 0;
    height = 0;
    if (primary) {
      if(frameCallback!=null){
        frameCallback.onClearCache();
      }
      if(decodeCallback!=null){
        logMessage("clearCodecStatus 2");
        decodeCallback.onClearCache();
      }
    }
  }




  /**
   * Ignored for non-primary streams. The decode thread applies the flag to the codec on its next
   * successful decode, while RecordManager is told at once.
   */
  public void enableLoseFrame(boolean enable) {
    if (!primary) {
      return;
    }
    logMessage("enableLoseFrame:" + enable);
    loseFrameEnabled = enable;
    RecordManager.getInstance().setSkipFrameEnabled(loseFrameEnabled);
  }

  /**
   * 获取当前视频图片
   */

  public Bitmap captureBitmap(Context context, int width, int height) {
    // Converts the last decoded buffer with YuvUtil.yuvI420_yuvNV21 using the caller's dimensions,
    // then builds the bitmap with the current rotation. It returns null before the first
    // successful decode.
    if (decodedFrame == null) {
      return null;
    }

    NV21ToBitmap yuvToBitmap = new NV21ToBitmap(context);
    byte[] buff=YuvUtil.yuvI420_yuvNV21(decodedFrame,width,height);
    Bitmap bitmap = yuvToBitmap.nv21ToBitmap(buff, width, height, videoRotate);
    return bitmap;
  }

  /**
   * Dimensions of the last decoded frame, or zero before one has been decoded.
   */
  public int getWidth3() {
    return width;
  }

  public int getHeight3() {
    return height;
  }

  public boolean getSizeNotified() {
    return sizeNotified;
  }

  public boolean getDecoding() {
    return decoding;
  }

  public long getLastFrameTime() {
    return lastFrameTime;
  }

  public int getFrameRate() {
    return frameRate;
  }

  /**
   * This callback receives every decode result, including null for failures, and clear-cache
   * events from a primary stream.
   */
  public void setFrameCallback(OnDecodeCallback callback){
    this.frameCallback=callback;
  }

  /**
   * Has an effect only while a codec exists and the bitmap is non-null; the codec's return value
   * is only logged.
   */
  public void showBitmap(Bitmap bitmap) {
    if (codec != null && bitmap != null) {
      int ret = codec.showBitmap(bitmap);
      logMessage("showBitmap ret:" + ret);
    }
  }

  /**
   * Passes only type-1 frames to the codec, but returns true whenever a codec and a frame exist.
   */
  public boolean inputIFrame(VideoFrame videoFrame) {
    if (codec != null && videoFrame != null) {
      if (videoFrame.getFrameType() == 1) {
        codec.toMessUpIFrame(videoFrame.getBuff(), videoFrame.getBuff().length);
      }
      return true;
    }
    return false;
  }


  /**
   * Messages are written only when debugLog is on and this instance is primary.
   */
  public void logMessage(String message) {
    if (debugLog && primary) {
      LogCodec.log(logTag + hashCode() + " " + message);
    }
  }
}
