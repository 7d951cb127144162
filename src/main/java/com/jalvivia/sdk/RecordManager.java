/*
 * Records camera video to an MP4 file, either by encoding decoded I420 frames or, in capture mode,
 * by writing frames that arrive already encoded. The decode callbacks keep only the latest frame
 * of each stream in shared fields. ScaleThread and CropThread take those frames, scale or crop
 * them into scaledYuv and subFrame, and raise encodedFlags. EncodeThread waits for the flags,
 * joins or picks a frame, encodes it with XmCodec or YuvEncoder, and passes the result to
 * encodeCallback, which writes it to FileMp4 or Mp4FileWriter along with the queued audio.
 * Configure with init*, setStreamUtils and setRecordMode, then call startRecord; stopRecord2 only
 * clears the flag, and EncodeThread closes the file when its loop ends.
 */
package com.jalvivia.sdk;

import com.ixvetro.util.YuvBean;
import com.ixvetro.util.YuvUtil;
import com.jalvivia.codec.VideoRotate;
import com.jalvivia.codec.XmCodec;
import com.jalvivia.codec.XmEncodeConfig;
import com.jalvivia.codec.XmFrame;
import com.jalvivia.encode.IHanlderCallback;
import com.jalvivia.encode.YuvEncoder;
import com.jalvivia.sdk.bean.FileMp4;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.OnDecodeCallback;
import com.jalvivia.sdk.interfaces.VideoPackagedListener;
import com.jalvivia.sdk.log.LogCodec;
import com.jalvivia.sdk.utlis.VideoStreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 录像管理
 */
public class RecordManager {
    /**
     * Created on the first getInstance call; the constructor is public, so separate instances can
     * also be made.
     */
    private static RecordManager instance;

    public RecordManager() {

    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * When true, both streams are encoded as one joined picture; when false, mainStream selects
     * which single stream is recorded.
     */
    private boolean dualStream;
    private boolean mainStream;
    private String filePath;
    /**
     * Main stream frame size; in hardwareMode and in single stream mode it is also the size that
     * gets encoded.
     */
    private int width;
    private int height;
    /**
     * Source size of the secondary stream frames, which CropThread scales from.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Holds the last value given to setRecordMode; modes 1 and 10 are handled there.
     */
    private int recordMode;
    private VideoRotate rotate;

    /**
     * Switches to dual stream recording and leaves capture mode. Any open FileMp4 is stopped
     * without saving, so the next recording starts a new file. A null rotate is logged as 0.
     */
    public void initDualStream(String filePath, int width_m, int height_m, int scaledWidth, int scaledHeight, VideoRotate rotate) {
        dualStream = true;
        frameCaptureMode = false;
        this.filePath = filePath;
        this.width = width_m;
        this.height = height_m;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.rotate = rotate;
        if (mp4File != null) {
            mp4File.stopParser(false);
        }
        mp4File = null;
        StringBuilder sb = new StringBuilder("init:");
        sb.append(filePath).append("\n");
        sb.append("width_m:").append(width_m).append(" ");
        sb.append("height_m:").append(height_m).append(" ");
        sb.append("width_f:").append(scaledWidth).append(" ");
        sb.append("height_f:").append(scaledHeight).append(" ");
        sb.append("rotate:").append(rotate != null ? rotate.getValue() : 0);
        log(sb.toString());
    }

    /**
     * Unlike initDualStream, this leaves frameCaptureMode, mp4File and the scaled size unchanged,
     * so values from an earlier setup carry over.
     */
    public void initSingleStream(String filePath, int width, int height, boolean main, VideoRotate rotate) {
        dualStream = false;
        mainStream = main;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        StringBuilder sb = new StringBuilder("init:");
        sb.append(filePath).append("\n");
        sb.append("width_m:").append(width).append(" ");
        sb.append("height_m:").append(height).append(" ");
        sb.append("main:").append(main).append(" ");
        sb.append("rotate").append(rotate);
        log(sb.toString());
    }

    private final String logTag = "RecordManager";

    /**
     * Writes nothing while logEnabled is false.
     */
    public void log(String log) {
        if (logEnabled)
            LogCodec.log(logTag + ":" + log);
    }

    //------------------------------------------------------------------------------------
    private FileMp4 mp4File;
    /**
     * Only setH2652 changes this, and only in capture mode; the XmCodec configs below always call
     * setH265(false).
     */
    private boolean h265 = false;
    /**
     * True selects XmCodec encoding and FileMp4 output; false selects YuvEncoder and
     * Mp4FileWriter. setRecordMode(1) clears it, and a failed YuvEncoder init sets it back to
     * true.
     */
    private boolean writeToMp4 = true;

    /**
     * true : 抓拍模式
     * false： 录像
     */
    private boolean frameCaptureMode = false;

    private final int bufferSize = 5;

    public boolean isFrameCaptureMode() {
        return frameCaptureMode;
    }

    /**
     * Replaced on each startRecord and set to null by EncodeThread once it has finished a
     * recording.
     */
    private ScaleThread scaleThread;
    private CropThread cropThread;
    private EncodeThread encodeThread;

    /**
     * Audio sample rate passed to Mp4FileWriter.initFile.
     */
    private int sampleRate = 16000;

    /**
     * In dual stream mode, true keeps frames at width x height; false scales them to a fixed
     * 1920x1080.
     */
    private boolean hardwareMode = false;

    public void setHardwareMode(boolean hardwareMode) {
        this.hardwareMode = hardwareMode;
    }

    /**
     * startRecord installs the frame callbacks on these sources; the main source also supplies the
     * frame rate.
     */
    public void setStreamUtils(VideoStreamUtils mainUtils, VideoStreamUtils subUtils) {
        mainStreamUtils = mainUtils;
        subStreamUtils = subUtils;
    }

    private VideoStreamUtils mainStreamUtils;
    private VideoStreamUtils subStreamUtils;

    /**
     * All three worker threads loop while this is true; stopRecord2 clears it and the threads then
     * exit.
     */
    private volatile boolean recording;

    public boolean isRecording() {
        return recording;
    }

    public void setSkipFrameEnabled(boolean skipFrameEnabled) {
        this.skipFrameEnabled = skipFrameEnabled;
    }

    /**
     * Does nothing while already recording. It first joins the previous threads so their cleanup,
     * which nulls buffers and closes the file, finishes before new state is set. Capture mode
     * starts only EncodeThread, which reads videoFrameList instead of decoded frames.
     */
    public void startRecord() {
        if (recording) {
            return;
        }
        awaitEnd(scaleThread);
        awaitEnd(cropThread);
        awaitEnd(encodeThread);
        // Clears the handshake flags so the encoder cannot take a frame left over from the last
        // run.
        encodedFlags[0] = false;
        encodedFlags[1] = false;
        // Must be set before the threads start, or their while (recording) loops end at once.
        recording = true;
        openDebugStream();
        log("startRecord:" + filePath);
        scaleThread = new ScaleThread();
        cropThread = new CropThread();
        encodeThread = new EncodeThread();
        // Dual stream starts both producers; single main starts only ScaleThread; single secondary
        // starts only CropThread.
        if (!frameCaptureMode) {
            Thread mThread;
            if (dualStream) {//双流
                if (mainStreamUtils != null) {
                    mainStreamUtils.setFrameCallback(mainCallback);
                }
                if (subStreamUtils != null) {
                    subStreamUtils.setFrameCallback(subCallback);
                }
                scaleThread.start();
                mThread = cropThread;
            } else {//单流录像
                if (mainStream) {//主摄
                    if (mainStreamUtils != null) {
                        mainStreamUtils.setFrameCallback(mainCallback);
                    }
                    mThread = scaleThread;
                } else {//副摄
                    if (subStreamUtils != null) {
                        subStreamUtils.setFrameCallback(subCallback);
                    }
                    mThread = cropThread;
                }
            }
            mThread.start();
        }
        encodeThread.start();
    }

    private boolean saveOnStop;

    /**
     * Skips a null thread and the calling thread, because joining itself would block forever. If
     * interrupted, it restores the interrupt flag and returns without waiting further.
     */
    private void awaitEnd(Thread t) {
        if (t == null || t == Thread.currentThread()) {
            return;
        }
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * When true, dual stream recording is not stopped after about 3 s without frames.
     */
    private boolean playback;

    /**
     * 回放
     */
    public void setPlayback(boolean playback) {
        this.playback = playback;
        log("setPlayback:" + playback);
    }

    /**
     * When set, stopRecord2 discards the file whatever isSave says; resetData clears it.
     */
    private boolean jumpFrame;

    public void setJumpFrame(boolean jumpFrame) {
        this.jumpFrame = jumpFrame;
    }

    /**
     * 停止录制
     *
     * @param isSave 是否保存文件
     */
    public void stopRecord2(boolean isSave) {
        // Only sets flags and returns at once; EncodeThread sees recording go false and closes the
        // file with saveOnStop after its loop.
        if (jumpFrame) {
            saveOnStop = false;
        } else {
            saveOnStop = isSave;
        }
        recording = false;
        log("stopRecord(" + isSave + ")" + " isJumpFrameFlag:" + jumpFrame);
    }


    /**
     * CropThread output for the secondary stream, ready to encode.
     */
    public byte[] subFrame;//副摄
    /**
     * Latest decoded frames set by the callbacks; the producer threads take them and set the
     * fields back to null so no frame is processed twice.
     */
    public byte[] mainYuv;//主摄
    public byte[] subYuv;//副摄
    /**
     * ScaleThread output for the main stream.
     */
    public byte[] scaledYuv;//主摄缩放
    /**
     * Handshake between producers and encoder: a producer sets its flag when its output is ready,
     * and EncodeThread clears it after taking the output. In dual mode a producer waits while its
     * flag is true, so its buffer is not overwritten before it is encoded.
     */
    public boolean[] encodedFlags = {false, false};//帧处理完成 0:主  1:副

    /**
     * Timestamp of the last accepted frame per stream. It is used as video time by encodeCallback
     * and drainAudio; the main entry carries a +500 offset.
     */
    public long[] timestamps = {0, 0};


    private boolean skipFrameEnabled;
    /**
     * Set by mainCallback when a null frame arrives in single main mode; ScaleThread then feeds
     * its previous frame again.
     */
    private boolean scaleRequested = false;
    /**
     * 主摄I420帧
     */
    private OnDecodeCallback mainCallback = new OnDecodeCallback() {
        public long lastTime;

        @Override
        public void onDecode(byte[] frame, long timeStamp) {
            if (!recording) {
                return;
            }
            if (lastTime == 0) {
                lastTime = System.currentTimeMillis();
                return;
            }
           if (System.currentTimeMillis() - lastTime < 200) {
                return;
            }
            // A null frame is still stored into mainYuv below; ScaleThread replaces it with the
            // previous frame when scaleRequested is set.
            if (frame == null && mainStream) {
                scaleRequested = true;
            }
            log("main摄YUV isRecording:" + recording + " timeStamp：" + timeStamp);
            // Example: a decode timestamp of 10,000 is stored as 10,500.
            timestamps[0] = timeStamp + 500;
            // Overwrites any frame not yet taken, so only the newest frame is kept.
            mainYuv = frame;
        }
    };
    /**
     * 副摄I420帧
     */
    private OnDecodeCallback subCallback = new OnDecodeCallback() {
        public long lastTime;

        @Override
        public void onDecode(byte[] frame, long timeStamp) {
            if (!recording) {
                return;
            }
            if (frame == null) {
                return;
            }
            if (lastTime == 0) {
                lastTime = System.currentTimeMillis();
                return;
            }
            if (System.currentTimeMillis() - lastTime < 200) {
                return;
            }
            timestamps[1] = timeStamp;
            subYuv = frame;
            log("副摄YUV:" + (subYuv == null));
        }
    };

    /**
     * Resets the audio timing, the jumpFrame flag and both frame queues. EncodeThread calls it
     * when a recording ends.
     */
    public void resetData(int clear) {
        log("resetData:" + clear);
        firstAudioTime = 0;
        baseTime = 0;
        jumpFrame = false;
        if (audioFrames != null) {
            audioFrames.clear();
        }
        if (videoFrameList != null) {
            videoFrameList.clear();
        }
    }


    /**
     * Producer for the main stream. con keeps the last frame taken, so it can be fed again when a
     * null frame is signalled.
     */
    public class ScaleThread extends Thread {
        public byte[] con;

        public ScaleThread() {
            // Runs when startRecord creates the thread, so a new recording allocates a fresh
            // output buffer.
            scaledYuv = null;
        }

        @Override
        public void run() {

            while (recording) {
                try {
                    // Waits until EncodeThread has taken the previous output.
                    if (dualStream && encodedFlags[0]) {
                        Thread.sleep(5);
                        continue;
                    }
                    // Repeats the previous frame after a null frame in single main mode; this
                    // happens only while writeToMp4 is true.
                    if (mainYuv == null && writeToMp4 && scaleRequested) {
                        mainYuv = con;
                        scaleRequested = false;
                    }
                    if (mainYuv == null) {
                        Thread.sleep(5);
                        continue;
                    }
                    // Takes the frame and clears the shared field so the next decode does not
                    // reprocess it.
                    con = mainYuv;
                    mainYuv = null;
                    // Allocated once per thread. An I420 frame has a full-size Y plane plus two
                    // quarter-size planes, so 1920x1080 needs 1920*1080*3/2 = 3,110,400 bytes.
                    if (scaledYuv == null) {
                        if (dualStream) {
                            if (hardwareMode) {
                                scaledYuv = new byte[width * height * 3 / 2];
                            } else {
                                scaledYuv = new byte[1920 * 1080 * 3 / 2];
                            }
                        } else {
                            scaledYuv = new byte[width * height * 3 / 2];
                        }
                    }
                    // Dual mode scales into the fixed buffer. Single mode hands the frame array
                    // over directly, with no copy.
                    if (dualStream) {
                        if (hardwareMode) {
                            YuvUtil.yuvScale(con, scaledYuv, width, height, width, height, 0);
                        } else {
                            YuvUtil.yuvScale(con, scaledYuv, width, height, 1920, 1080, 0);
                        }
                    } else {
                        scaledYuv = con;
                    }
                    //主摄处理完成
                    encodedFlags[0] = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Producer for the secondary stream. It scales the frame from scaledWidth x scaledHeight to
     * the target size and, unless the source is 16:9, crops out the bottom rows so the result
     * matches the main frame height.
     */
    public class CropThread extends Thread {
        public byte[] subSource;
        public byte[] scaleBuffer;
        private int targetWidth = 1920;
        private int targetHeight = 1440;
        private boolean flag = true;

        public CropThread() {
            subFrame = null;
        }

        @Override
        public void run() {
            // Hardware example: width 1280 and a 640x480 source give targetHeight = 1280/640*480 =
            // 960, which is later cropped to 1280 x height. In software the default target is
            // 1920x1440; a 16:9 source such as 1280x720 (1280*9/16 = 720) gives 1920x1080 with no
            // crop.
            if (hardwareMode) {
                targetWidth = width;
                targetHeight = (int) ((float) width / scaledWidth * scaledHeight);
                if (scaledWidth * 9 / 16 == scaledHeight) {
                    flag = false;
                }
            } else {
                if (scaledWidth * 9 / 16 == scaledHeight) {
                    targetHeight = 1080;
                    flag = false;
                }
            }
            while (recording) {
                try {
                    if (dualStream && encodedFlags[1]) {
                        Thread.sleep(5);
                        continue;
                    }
                    if (subYuv == null) {
                        Thread.sleep(5);
                        continue;
                    }
                    // Single secondary mode skips scaling and goes to the copy branch below.
                    if (dualStream || mainStream) {
                        // subYuv can be changed by the callback thread after the check above, so
                        // it is read once into subSource and checked again.
                        subSource = subYuv;
                        subYuv = null;
                        if (subSource == null) {
                            Thread.sleep(5);
                            continue;
                        }
                        // Allocated once per thread at the target size, which run sets before the
                        // loop.
                        if (scaleBuffer == null) {
                            scaleBuffer = new byte[targetWidth * targetHeight * 3 / 2];
                        }
                        YuvUtil.yuvScale(subSource, scaleBuffer, scaledWidth, scaledHeight, targetWidth, targetHeight, 3);
                        if (flag) {
                            //需要裁剪
                            if (subFrame == null) {
                                if (hardwareMode) {
                                    subFrame = new byte[width * height * 3 / 2];
                                } else {
                                    // 1920*1620 = 3,110,400 bytes, the same size as a 1920x1080
                                    // I420 frame.
                                    subFrame = new byte[1920 * 1620];
                                }
                            }
                            if (hardwareMode) {
                                // The offset targetHeight - height keeps the bottom rows; for
                                // example 960 - 720 = 240 skips the top 240 rows.
                                YuvUtil.cropYUV(scaleBuffer, targetWidth, targetHeight, subFrame, width, height, 0, targetHeight - height, 1);
                            } else {
                                YuvUtil.cropYUV(scaleBuffer, targetWidth, targetHeight, subFrame, 1920, 1080, 0, targetHeight - 1080, 1);
                            }
                        } else {
                            //不需要裁剪
                            subFrame = scaleBuffer;
                        }
                    } else {//副摄
                        // The copy buffer is sized from the first frame; a larger later frame
                        // makes arraycopy throw, and the catch below prints it.
                        if (subFrame == null) {
                            subFrame = new byte[subYuv.length];
                        }
                        byte[] yuv = subYuv;
                        System.arraycopy(yuv, 0, subFrame, 0, yuv.length);
                        // continue skips the flag set below, which is why this branch sets the
                        // flag itself.
                        encodedFlags[1] = true;
                        subYuv = null;
                        continue;
                    }
                    //副摄处理完成
                    encodedFlags[1] = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Consumer thread: encodes the producers' output or writes capture mode frames, drains audio,
     * and closes the file once recording goes false.
     */
    public class EncodeThread extends Thread {
        public YuvBean yuvBean;
        public XmFrame frame;
        public byte[] save;
        public byte[] subF;
        private int encodeCount;
        /**
         * Frame rate read once from the main stream utils in capture mode.
         */
        private float frameRote;


        /**
         * Frame rate passed to yuvI420Joint.
         */
        public int fps = 60;
        /**
         * Counts 5 ms idle waits; past 600 of them, about 3 s, the recording is stopped without
         * saving.
         */
        public int waitCount = 0;
        public long startTime = 0L;
        public boolean saveSPSData = false;

        @Override
        public void run() {
            log("encode thread start:" + recording);
            yuvBean = new YuvBean();
            frame = new XmFrame();
            // Clears Mp4FileWriter.csdArr0 and the timing fields so values from a previous run do
            // not carry over.
            Mp4FileWriter.csdArr0 = null;
            waitCount = 0;
            startTime = 0L;
            saveSPSData = false;
            firstFrameTime = 0;
            currentFrameTime = 0;
            elapsedTime = 0;
            extraTime = 0;
            // Drops any open FileMp4 without saving; encodeCallback creates a new one through
            // startMp4 on its first frame.
            if (mp4File != null) {
                mp4File.stopParser(false);
            }
            mp4File = null;
            while (recording) {
                try {
                    // Capture mode: frames are already encoded and are written straight to
                    // Mp4FileWriter.
                    if (frameCaptureMode) {//抓拍
                        if (videoFrameList.size() > 0) {
                            VideoFrame frame = videoFrameList.get(0);
                            videoFrameList.remove(0);
                            if (frame == null) {
                                continue;
                            }
                            // Frames are removed and dropped until one with frame type 1 arrives,
                            // so the file starts at that frame.
                            if (!saveSPSData) {
                                if (frame.getFrameType() != 1) {
                                    try {
                                        Thread.sleep(10);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    continue;
                                }
                                saveSPSData = true;
                            }
                            // Times are relative to the first written frame; for example a first
                            // timestamp of 10,000 and a later one of 10,040 give 40.
                            if (currentFrameTime == 0) {
                                currentFrameTime = frame.getFrameTimeStamp();
                            }
                            elapsedTime = frame.getFrameTimeStamp() - currentFrameTime;
                            if (frameRote == 0 && mainStreamUtils != null) {
                                frameRote = mainStreamUtils.getFrameRate();
                            }
                            // The first frame sets up Mp4FileWriter. The +1 keeps baseTime
                            // non-zero even when that frame's timestamp is 0, so initFile is not
                            // run again on the next frame.
                            if (baseTime == 0) {
                                Mp4FileWriter.getInstance().setRecordAudio(true);
                                // Main mode uses the main size; otherwise the secondary source
                                // size is used.
                                Mp4FileWriter.getInstance().setWidthAndHeight(mainStream ? width : scaledWidth, mainStream ? height : scaledHeight);
                                Mp4FileWriter.getInstance().setFrameRate((int) frameRote);
                                Mp4FileWriter.getInstance().initFile(filePath, (int) frameRote, 0, h265 ? "H265" : "H264", sampleRate, 1);
                                baseTime = frame.getFrameTimeStamp() + 1L;
                            } else {
                                baseTime = frame.getFrameTimeStamp();
                            }
                            log("video frame:" + frame.getFrameNumber());
                            Mp4FileWriter.getInstance().writeVideo(frame.getBuff(), frame.getFrameType(), elapsedTime);
                            // Writes queued audio whose timestamp is at or before the current
                            // video frame; a null head is removed and ends this pass.
                            while (audioFrames != null && audioFrames.size() != 0) {
                                FrameAV af = audioFrames.get(0);
                                if (af == null) {
                                    audioFrames.remove(0);
                                    break;
                                }
                                if (af.getFrameTimeStamp() <= baseTime) {
                                    audioFrames.remove(af);
                                    Mp4FileWriter.getInstance().writeAudioData(af.getFrameData(), af.getFrameTimeStamp());
                                } else {
                                    break;
                                }
                            }
                            // Paces capture writing; an empty queue is polled every 30 ms.
                            Thread.sleep(20);
                        } else {
                            Thread.sleep(30);
                        }
                    } else {
                        if (dualStream) {//双流
                            // Waits until both producers have output at least once. Each wait is 5
                            // ms, and continue skips the 10 ms sleep at the end of the loop, so
                            // about 3000 ms pass before the stop unless playback is set.
                            if (scaledYuv == null || subFrame == null) {
                                //确认有数据在开始编码
                                Thread.sleep(5);
                                if (++waitCount * 5 > 3000 && !playback) {
                                    //结束录制 此时isRecording = false
                                    stopRecord2(false);
                                    log("n秒空帧 停止1");
                                }
                                continue;
                            }
                            // Both halves of the frame must be ready before they are joined.
                            if (!encodedFlags[0] || !encodedFlags[1]) {
                                Thread.sleep(5);
                                continue;
                            }
                            log("isResultFlag:" + encodedFlags[0] + " " + encodedFlags[1]);
                            waitCount = 0;
                            save = scaledYuv;
                            subF = subFrame;
                            if (hardwareMode) {
                                // yuvI420Joint fills yuvBean, whose a, c and d are then used as
                                // the frame data, width and height for the encoder.
                                YuvUtil.yuvI420Joint(yuvBean, save, width, height, subF, width, height, fps);
                            } else {
                                YuvUtil.yuvI420Joint(yuvBean, save, 1920, 1080, subF, 1920, 1080, fps);
                            }
                            // Cleared right after the join so the producers can prepare the next
                            // frame while this one is encoded.
                            encodedFlags[0] = false;
                            encodedFlags[1] = false;
                            if (writeToMp4) {
                                //编码
                                if (codec == null) {
                                    codec = new XmCodec();
                                    XmEncodeConfig config = new XmEncodeConfig();
                                    config.setH265(false);
                                    config.setWidth(yuvBean.c);
                                    config.setHeight(yuvBean.d);
                                    if (mainStreamUtils != null) {
                                        config.setRote(mainStreamUtils.getFrameRate());
                                    }
                                    codec.initEncode(config);
                                }
                                long startptm2 = System.currentTimeMillis();
                                //通知ffmpeg 开始编码
                                codec.sendH26x(yuvBean.a);
                                //ffmpeg 编码结果获取
                                int len = codec.getEncodeDataSize();
                                if (len > 0) {
                                    frame.array = new byte[len];
                                    codec.getH26xData(frame);
                                    if (frame.getRet() >= 0) {
                                        log("ffmpeg 编码 耗时1：" + (System.currentTimeMillis() - startptm2) + "  " + frame.toString() + " " + yuvBean.a.length);
                                        //保存到mp4
                                        encodeCallback.onEncoder(yuvBean, frame.array, frame.flag, 0);
                                    }
                                }
                            } else {
                                //MediaCode 编码
                                if (yuvEncoder == null) {
                                    yuvEncoder = new YuvEncoder();
                                    // If init does not return 1, writeToMp4 is set to true and the
                                    // following iterations use XmCodec instead.
                                    if (yuvEncoder.initEncoder(yuvBean.c, yuvBean.d, encodeCallback) != 1) {
                                        //转ffmpeg编码
                                        writeToMp4 = true;
                                        log("转FFMpeg 编码");
                                        continue;
                                    }
                                }
                                log("编码YUV");

                                //通知MediaCode 开始编码
                                yuvEncoder.toEnCoder(yuvBean);
                            }
                            //写入音频数据
                            drainAudio();
                        } else {//单流录像
                            byte[] yuv = null;
                            int index = 0;
                            if (mainStream) {//主摄
                                yuv = scaledYuv;
                                if (yuv == null) {
                                    Thread.sleep(5);
                                    if (++waitCount * 5 > 3000) {
                                        stopRecord2(false);
                                        log("n秒空帧 停止2");
                                    }
                                    continue;
                                }
                                // Both single stream branches encode at width x height, whichever
                                // stream is used.
                                yuvBean.c = width;
                            } else {//副摄
                                index = 1;
                                yuv = subFrame;
                                if (yuv == null) {
                                    Thread.sleep(5);
                                    if (++waitCount * 5 > 3000) {
                                        stopRecord2(false);
                                        log("n秒空帧 停止3");
                                    }
                                    continue;
                                }
                                yuvBean.c = width;
                            }
                            yuvBean.d = height;
                            save = yuv;
                            yuvBean.a = yuv;
                            // The buffer is read above but is encoded only once its producer's
                            // flag is set.
                            if (!encodedFlags[index]) {
                                Thread.sleep(5);
                                continue;
                            }
                            if (writeToMp4) {
                                // Optional raw I420 dump of each encoded frame, for debugging.
                                if (debugYuvDump) {
                                    if (yuv != null && debugYuvStream != null) {
                                        try {
                                            debugYuvStream.write(yuv);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (codec == null) {
                                    codec = new XmCodec();
                                    XmEncodeConfig config = new XmEncodeConfig();
                                    config.setH265(false);
                                    config.setWidth(yuvBean.c);
                                    config.setHeight(yuvBean.d);
                                    if (mainStreamUtils != null) {
                                        config.setRote(mainStreamUtils.getFrameRate());
                                    }
                                    codec.initEncode(config);
                                }
                                long startptm2 = System.currentTimeMillis();
                                codec.sendH26x(yuv);
                                int len = 0;
                                // Drains every packet that is ready; packets with a negative
                                // result are skipped.
                                while ((len = codec.getEncodeDataSize()) > 0) {
                                    encodeCount++;
                                    frame.array = new byte[len];
                                    codec.getH26xData(frame);
                                    if (frame.getRet() < 0) {
                                        continue;
                                    }
                                    log("ffmpeg 编码 耗时2：" + (System.currentTimeMillis() - startptm2) + "  " + frame.toString() + " " + yuvBean.a.length + " count:" + encodeCount);
                                    encodeCallback.onEncoder(yuvBean, frame.array, frame.flag, 0);
                                }
                            } else {
                                // The NV12 buffer is the same length as the I420 frame, because
                                // both use 1.5 bytes per pixel.
                                if (yuvBean.b == null) {
                                    yuvBean.b = new byte[yuvBean.a.length];
                                }
                                //yuv转nv12
                                YuvUtil.yuvI420_yuvNV12(yuvBean.a, yuvBean.b, yuvBean.c, yuvBean.d);
                                if (yuvEncoder == null) {
                                    yuvEncoder = new YuvEncoder();
                                    if (yuvEncoder.initEncoder(yuvBean.c, yuvBean.d, encodeCallback) != 1) {
                                        writeToMp4 = true;
                                        log("转FFMpeg 编码");
                                        continue;
                                    }
                                }
                                log("编码YUV: w=" + yuvBean.c + " h=" + yuvBean.d);

                                yuvEncoder.toEnCoder(yuvBean);
                            }

                            // Lets the producer pass on its next frame.
                            encodedFlags[index] = false;

                            //写入音频
                            drainAudio();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 10 ms pause after each full iteration; iterations that continue skip it.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Locks on encodeCallback so closing the file cannot interleave with onEncoder's
            // Mp4FileWriter writes on the YuvEncoder path.
            synchronized (encodeCallback) {
                //释放
                cropThread = null;
                encodeThread = null;
                scaleThread = null;
                mainYuv = null;
                subYuv = null;
                audioFrames.clear();
                // When no FileMp4 was ever created, for example if nothing was encoded, the
                // packaged listener still gets an MP4Info that carries the save flag.
                if (writeToMp4) {
                    if (mp4File != null) {
                        mp4File.stopParser(saveOnStop);
                        mp4File = null;
                    } else {
                        VideoPackagedListener part = Mp4FileWriter.getInstance().getPackagedListener();
                        if (part != null) {
                            MP4Info mp4Info = new MP4Info();
                            mp4Info.setSave(saveOnStop);
                            part.onStopPackaged(mp4Info);
                        }
                    }
                } else {
                    Mp4FileWriter.getInstance().stop(saveOnStop);
                }
            }
            // Encoders are released outside the lock and set to null so the next recording creates
            // new ones.
            if (codec != null) {
                codec.release(true);
            }
            codec = null;
            if (yuvEncoder != null) {
                yuvEncoder.release();
            }
            yuvEncoder = null;
            resetData(1);
            releaseDebugStream();
        }

    }

    /**
     * Shared audio queue, filled by the add methods and emptied by EncodeThread in timestamp order
     * from the head.
     */
    private List<FrameAV> audioFrames = Collections.synchronizedList(new ArrayList<FrameAV>());

    /**
     * Unlike writeAudio, queues the frame even while not recording. The first frame's timestamp
     * becomes firstAudioTime, the base for Mp4FileWriter audio times.
     */
    public void addAudioFrame(FrameAV baseFrame) {
        if (baseFrame == null) {
            return;
        }
        audioReceived = true;
        audioFrames.add(baseFrame);
        if (firstAudioTime <= 0) {
            firstAudioTime = baseFrame.getFrameTimeStamp();
        }
    }

    /**
     * Receives encoded video from both encoders and writes it to the file. fps is read once from
     * the main stream utils.
     */
    private IHanlderCallback encodeCallback = new IHanlderCallback() {
        private float fps;

        @Override
        public void onEncoder(YuvBean yuvBean, byte[] frame, int flag, long presentationTimeUs) {
            if (fps == 0 && mainStreamUtils != null) {
                fps = mainStreamUtils.getFrameRate();
            }
            // FileMp4 path: video time is relative to the first frame's timestamp. Example: a
            // first timestamp of 10,500 sets baseTime 10,500, and a later one of 10,533 is written
            // at 33.
            if (writeToMp4) {//ffmpeg 编码结果 写入mp4
                if (mp4File == null) {
                    startMp4();
                }
                long videoTs = (dualStream || mainStream) ? timestamps[0] : timestamps[1];
                if (baseTime == 0) {
                    baseTime = videoTs;
                }
                mp4File.putVideo(frame, 2, 1);
                mp4File.setVideoTime_FrameRote((long) (videoTs - baseTime), (int) fps);
                return;
            }
            //MediaCode 编码结果
            if (dualStream || mainStream) {
                currentFrameTime = timestamps[0];
            } else {
                currentFrameTime = timestamps[1];
            }
            if (firstFrameTime == 0) {
                firstFrameTime = currentFrameTime;
            } else {
                //时间戳未变化时补偿时间
                if (currentFrameTime - firstFrameTime == elapsedTime) {
                    extraTime += (100.0f / fps);
                }
            }
            elapsedTime = currentFrameTime - firstFrameTime;
            log("编码完成 size:" + frame.length + " time:" + baseTime + "  " + elapsedTime + "  " + extraTime);
            //编码完成

            synchronized (encodeCallback) {
                // baseTime is 0 only before the first frame, so initFile runs once; after that it
                // grows by 1000/fps per frame, for example 40 at 25 fps.
                if (baseTime == 0) {
                    // The audio track is enabled only if audio arrived before the first video
                    // frame.
                    Mp4FileWriter.getInstance().setRecordAudio(audioReceived);
                    Mp4FileWriter.getInstance().setWidthAndHeight(yuvBean.c, yuvBean.d);
                    Mp4FileWriter.getInstance().setFrameRate((int) fps);
                    Mp4FileWriter.getInstance().initFile(filePath, (int) fps, 0, h265 ? "H265" : "H264", sampleRate, 1);
                }
                Mp4FileWriter.getInstance().writeVideo(frame, flag, elapsedTime + extraTime);
                baseTime = baseTime + (1000f / fps);
            }
        }

        @Override
        public void onSuccess(Object... objects) {
        }

        @Override
        public void onFail(Object... objects) {
            log("编码失败");
        }
    };


    private boolean audioReceived;

    /**
     * Shared by the capture path and both encode paths; 0 means the file has not been started yet.
     */
    private double baseTime;
    /**
     * Timestamp of the first queued audio frame; Mp4FileWriter audio times are measured from it.
     */
    private double firstAudioTime;

    /**
     * Threads allocate their buffers and compute the crop target once, so new sizes take full
     * effect only from the next startRecord.
     */
    public void setFrameSize(int width_m, int height_m, int scaledWidth, int scaledHeight) {
        this.width = width_m;
        this.height = height_m;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        log("setInfo:width_m:" + width_m + " height_m:" + height_m + " width_f:" + scaledWidth + " height_f:" + scaledHeight);
    }

    /**
     * Queue of already encoded frames, used only in capture mode.
     */
    private List<VideoFrame> videoFrameList = Collections.synchronizedList(new ArrayList<VideoFrame>());

    /**
     * Queues only in capture mode while recording.
     */
    public void addVideoFrame(VideoFrame videoFrame) {
        if (videoFrame == null) {
            return;
        }
        if (frameCaptureMode && recording) {
            videoFrameList.add(videoFrame);
        }
    }


    /**
     * Keeps stream type 0 for the main stream and type 1 otherwise; it queues even while not
     * recording.
     */
    public void addVideoFrameByStream(VideoFrame videoFrame) {
        if (frameCaptureMode) {
            if (mainStream) {//主摄
                if (videoFrame.getStreamType() != 0) {
                    return;
                }
            } else {
                if (videoFrame.getStreamType() != 1) {
                    return;
                }
            }
            videoFrameList.add(videoFrame);
        }
    }

    /**
     * Ignored unless capture mode is already on, so call it after setRecordMode(1).
     */
    public void setH2652(boolean h265) {
        if (frameCaptureMode) {
            this.h265 = h265;
        }
    }

    public void setInfo(int width_m, int height_m) {
        this.width = width_m;
        this.height = height_m;
        log("setInfo:width_m:" + width_m + " height_m:" + height_m);
    }

    public int getRecordMode() {
        return recordMode;
    }

    /**
     * Mode 1 turns on capture mode with Mp4FileWriter output; mode 10 keeps the current settings;
     * any other mode turns on encoded recording to FileMp4.
     */
    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
        if (recordMode == 1) {//抓拍模式 原始帧直接写入 不需要编码
            writeToMp4 = false;
            frameCaptureMode = true;
        } else if (recordMode != 10) {//模式10 保持当前设置
            writeToMp4 = true;
            frameCaptureMode = false;
        }
    }

    //----------ffpmeg 合成mp4--------------------------------------
    private XmCodec codec;

    private YuvEncoder yuvEncoder;

    public long currentFrameTime;

    public long firstFrameTime;

    public long elapsedTime;
    public long extraTime;


    /**
     * Does nothing unless debugYuvDump is set; the file name carries the current width and height.
     */
    private void openDebugStream() {
        if (!debugYuvDump)
            return;

        try {
            testFilePath = "/sdcard/Android/data/com.sample.viewer/files/app/test" + "_" + width + "_" + height + ".yuv";
            if (debugYuvDump) {
                debugYuvStream = new FileOutputStream(testFilePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks audio as received even while not recording, but queues the frame only while recording.
     */
    public void writeAudio(FrameAV baseFrame) {

        if (baseFrame == null) {
            return;
        }
        log("writeAudio add:" + baseFrame.getFrameTimeStamp() + " isRecording:" + recording + " size:" + audioFrames.size());
        audioReceived = true;
        if (!recording) {
            return;
        }
        audioFrames.add(baseFrame);
        if (firstAudioTime <= 0) {
            firstAudioTime = baseFrame.getFrameTimeStamp();
        }
    }

    public FileOutputStream debugYuvStream;
    private String testFilePath;
    /**
     * releaseDebugStream turns this off, so a dump covers at most one recording.
     */
    private boolean debugYuvDump = false;
    public boolean logEnabled = true;

    /**
     * Closes the dump and turns dumping off; nothing happens when dumping was not on.
     */
    private void releaseDebugStream() {
        if (debugYuvDump) {
            debugYuvDump = false;
            try {
                debugYuvStream.close();
                debugYuvStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes queued audio in order until the head is ahead of the video. FileMp4 path with video
     * at 10,000: audio at 9,400 (-600) is removed without being written, 9,800 (-200) is written,
     * and 10,600 (+600) stops the pass. The Mp4FileWriter path measures from firstAudioTime: with
     * a first time of 5,000, audio at 5,040 becomes 40 and is written if it is at or below the
     * video timestamp.
     */
    private void drainAudio() {
        if (audioFrames.size() == 0) {
            return;
        }
        while (audioFrames.size() != 0) {
            FrameAV frame = audioFrames.get(0);
            // A null head is removed and ends the pass; the rest waits for the next call.
            if (frame == null) {
                audioFrames.remove(0);
                break;
            }
            long videoTime = 0;
            if (writeToMp4) {
                // Audio stays queued until encodeCallback has created the FileMp4.
                if (mp4File == null) {
                    log("  ---------------  mFileMp4=null  ----------------  ");
                    break;
                }
                // The choice depends only on mainStream, so dual stream mode with mainStream false
                // uses the secondary timestamps.
                if (mainStream) {//主摄
                    videoTime = timestamps[0];
                } else {//副摄
                    videoTime = timestamps[1];
                }
                long audioTime = frame.getFrameTimeStamp() - videoTime;
                log("writeAudio:" + audioTime + " videoTime：" + videoTime + " audio:" + frame.getFrameTimeStamp() + "  " + audioFrames.size());
                if (audioTime <= 500) {
                    if (audioTime > -500) {
                        mp4File.putAudio(frame.getFrameData());
                    }
                    audioFrames.remove(0);
                } else {
                    break;
                }
            } else {
                long audioTime = (long) (frame.getFrameTimeStamp() - firstAudioTime);
                if (mainStream) {//主摄
                    videoTime = timestamps[0];
                } else {//副摄
                    videoTime = timestamps[1];
                }
                log("writeAudio audio  time:" + audioTime + " " + frame.getFrameTimeStamp() + "  " + videoTime + "  " + audioFrames.size());
                if (audioTime <= videoTime) {
                    audioFrames.remove(0);
                    Mp4FileWriter.getInstance().writeAudioData(frame.getFrameData(), audioTime);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Creates the FileMp4 that packages audio and video. Temporary video and audio caches and
     * temp.mp4 go in the app's external cache directory, and the final file goes to filePath.
     * Exceptions thrown during setup are printed.
     */
    private void startMp4() {//用来封装音频视频数据
        mp4File = new FileMp4();
        mp4File.setH265(h265);
        mp4File.setListener(Mp4FileWriter.getInstance().getPackagedListener());
        try {
            File rootFile = XmMovieViewController.getContext().getExternalCacheDir();
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            String videoTemp = rootFile.toString() + "/" + "video.cache";
            String audioTemp = rootFile.toString() + "/" + "audio.cache";
            String outPutTraget = rootFile.toString() + "/" + "temp.mp4";
            mp4File.init(filePath, outPutTraget, videoTemp, audioTemp, rotate);
            mp4File.setH265(h265);
            mp4File.startParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
