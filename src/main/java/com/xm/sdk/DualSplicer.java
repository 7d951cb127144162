/*
 * Splices a main and a sub video stream into one combined video with audio. Producer threads queue
 * frames through addVideoFrame and addAudioFrame into synchronized lists. A SplicingThread started
 * by start2 drains them: it decodes one main and one sub frame, scales and crops them, joins them
 * and encodes the result into dual_h264.fig, and appends audio to audio.fig. After endInput the
 * thread releases the codecs and, unless an abort was requested or a step failed, runs an MP4
 * parser over both files to build mp4Path. The expected order is init, setCallback, start2, the
 * add calls, endInput, then release.
 */
package com.xm.sdk;

import android.content.Context;

import com.ixvetro.util.YuvBean;
import com.ixvetro.util.YuvUtil;
import com.xm.sdk.interfaces.XmDualSplicingCallback;
import com.jalvivia.codec.XmCodec;
import com.jalvivia.codec.XmEncodeConfig;
import com.jalvivia.codec.XmFrame;
import com.jalvivia.sdk.bean.XmMp4ParserHelper;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback;
import com.jalvivia.sdk.log.LogCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DualSplicer implements DualSplicerApi {
    private XmCodec encoder;
    private XmCodec subDecoder;
    private XmCodec mainDecoder;
    /**
     * Set by endInput and read by both the producer threads and the SplicingThread, so it is
     * volatile. Once it is true the add methods drop frames, and the thread stops when the main
     * queue is empty.
     */
    private volatile boolean inputEnded;
    public String h264FilePath;
    /**
     * When true, the thread stops writing audio, skips muxing and reports onFail(-2).
     */
    private volatile boolean endRequested = false;
    private long firstTimestamp;
    private YuvBean yuvBean;
    public String cacheDir;
    public String dualCameraDir;
    private boolean unusedFlag = false;
    private int parserType = 0;
    public String audioFilePath;
    public String mp4Path;
    private volatile SplicingThread splicingThread;
    private boolean autoFollowResolution = false;
    private String logTag = "DualSplicing ";
    /**
     * These initial lists are replaced with synchronized lists in explicitInit, because producers
     * add to them while the SplicingThread reads and removes from them.
     */
    private List mainFrames = new ArrayList<>();
    private List subFrames = new ArrayList<>();
    private List audioFrames = new ArrayList<>();
    public byte[] scaledYuv;
    public byte[] subSourceYuv;
    private XmFrame mainVideoInfo;
    public int encodedCount;
    /**
     * Holds one flag per stream type, so addVideoFrame only accepts stream types 0 and 1.
     */
    private boolean[] firstFrameSeen;
    private long videoDuration;
    private int frameRate;
    private FileOutputStream audioOutputStream;

    private boolean mainReady;

    private byte[] subYuv;
    private byte[] mainYuv;

    /**
     * These are the default size of the scaled sub picture, changed by prepareOutputFrame. In
     * fixed mode a 1920x1440 sub frame is cropped to 1920x1080.
     */
    private int physicalWidth = 1920;
    private int physicalHeight = 1440;
    private boolean needCrop = true;
    private byte[] mainScaledYuv;
    private byte[] subCroppedYuv;

    private boolean subReady;

    public int physicalFPS = 60;
    private XmFrame encodedFrame;
    private FileOutputStream outputStream;
    private XmDualSplicingCallback callback;
    private int rotation;

    /**
     * Field initializers, including subVideoInfo, run before this body, so explicitInit replaces
     * them with fresh objects.
     */
    public DualSplicer() {
        yuvBean = new YuvBean();
        explicitInit();
    }

    @Override
    public void init(Context context, String mp4Path, boolean isBack) {
        //合成文件夹
        File cacheDirFile = context.getExternalCacheDir();
        // The output paths are fixed names under the app's external cache, so each run overwrites
        // the files of the run before.
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        cacheDir = cacheDirFile.toString();
        File dualCameraDirFile = new File(cacheDir + File.separator + "dual_camera");
        if (!dualCameraDirFile.exists()) {
            dualCameraDirFile.mkdirs();
        }
        dualCameraDir = dualCameraDirFile.toString();
        //音频文件
        audioFilePath = dualCameraDir + File.separator + "audio.fig";
        h264FilePath = dualCameraDir + File.separator + "dual_h264.fig";
        this.mp4Path = mp4Path;
    }

    @Override
    public void setAutoFollowResolution(boolean auto) {
        autoFollowResolution = auto;
        logMessage("setAutoFollowResolution:" + auto);
    }

    @Override
    public void release() {
        logMessage("release");
        // Keeps the current abort flag but marks input as ended, which lets a running
        // SplicingThread finish its loop.
        endInput(endRequested);
        if (audioOutputStream != null) {
            try {
                audioOutputStream.close();
            } catch (Exception e) {
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        audioOutputStream = null;
        outputStream = null;
    }

    @Override
    public void setParserType(int type) {
        this.parserType = type;
    }

    @Override
    public void setCallback(XmDualSplicingCallback callback) {
        this.callback = callback;
        logMessage("setCallback:" + (callback == null));
    }

    private void startMp4Parser() {
        // The encoded frame count, the main-stream duration and the frame rate collected during
        // splicing are handed to the parser with the raw video and audio paths. Only onFail and
        // onSucceed reach the callback.
        logMessage("toParserMp4  encode_count:" + this.encodedCount + " video_time_dur:" + videoDuration + " video_rate:" + frameRate+" parser_type:"+parserType);
        XmMp4ParserHelper mParserHelper = new XmMp4ParserHelper();
        mParserHelper.init(this.mp4Path, h264FilePath, audioFilePath, null);
        mParserHelper.setParserType(parserType);
        mParserHelper.setVideoTime_FrameRote(videoDuration, frameRate, encodedCount);
        mParserHelper.setVideoPackagedListener(new XmMp4ParserCallback() {
            @Override
            public void onStart() {
                return;
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(-1);
                }
                return;
            }

            @Override
            public void onSucceed() {
                if (callback != null) {
                    callback.onSucceed(mp4Path);
                }
                return;
            }
        });
        mParserHelper.startParser(false);
    }

    @Override
    public void start2() {
        // A new thread is made only when none is running. The thread clears splicingThread when it
        // ends, so start2 can begin a fresh run later; yuvBean is rebuilt here because
        // releaseCodec nulls it. onStart fires on every call.
        if (splicingThread == null) {
            inputEnded = false;
            if (yuvBean == null) {
                yuvBean = new YuvBean();
            }
            splicingThread = new SplicingThread();
            splicingThread.start();
        }
        if (callback != null) {
            callback.onStart();
        }
        logMessage("startThread");

    }

    private void explicitInit() {
        mainFrames = Collections.synchronizedList(new ArrayList<>());
        subFrames = Collections.synchronizedList(new ArrayList<>());
        audioFrames = Collections.synchronizedList(new ArrayList<>());
        mainVideoInfo = new XmFrame();
        subVideoInfo = new XmFrame();
        firstFrameSeen = new boolean[2];
        encodedCount = 0;
        encodedFrame = new XmFrame();
    }

    private XmFrame subVideoInfo = new XmFrame();

    private void logMessage(String message) {
        // The instance hash code in each line tells apart the logs of several splicers.
        LogCodec.log(logTag + hashCode() + " " + message);
    }

    @Override
    public void endInput(boolean requester) {
        // Pass true to abort: the thread then skips muxing and reports onFail(-2). Pass false to
        // finish normally and build the MP4.
        endRequested = requester;
        inputEnded = true;
        logMessage("endInput:" + requester);
    }

    @Override
    public void addAudioFrame(FrameAV av) {
        if (av == null) {
            return;
        }
        if (inputEnded) {
            return;
        }
        audioFrames.add(av);
    }

    @Override
    public void addVideoFrame(VideoFrame frame) {
        if (frame == null) {
            return;
        }
        if (inputEnded) {
            return;
        }
        // Frames of a stream are dropped until that stream delivers a frame of type 1, which is
        // treated as an I-frame, so decoding starts at a frame that can be decoded alone.
        if (!firstFrameSeen[frame.getStreamType()] && frame.getFrameType()==1) {
            firstFrameSeen[frame.getStreamType()] = true;
        }
        if (!firstFrameSeen[frame.getStreamType()]) {
            logMessage("The first frame is not an I-frame");
            return;
        }

        if (frame.getStreamType() == 0) {
            mainFrames.add(frame);
            // Only main-stream frames set the duration and frame rate. For example, a first main
            // timestamp of 5000 and a latest of 8000 give videoDuration 3000. A timestamp of 0 or
            // less is not kept as the start.
            if (firstTimestamp <= 0) {
                firstTimestamp = frame.getFrameTimeStamp();
            }
            videoDuration = frame.getFrameTimeStamp() - firstTimestamp;
            frameRate = frame.getFrameRate();
        } else {
            subFrames.add(frame);
        }
    }

    /**
     * Stream type 1 is main and 2 is sub here, as the SplicingThread passes them; this differs
     * from the 0/1 numbering of addVideoFrame.
     */
    private void decodeFrame(final int streamType, final VideoFrame videoFrame) {

        //Prepare the decoders
        if (mainDecoder == null) {
            // Both decoders are created lazily on the first call. After each one's first
            // successful decode, its video info is captured and its decode parameter is switched
            // from 2 to 0.
            this.mainDecoder = new XmCodec();
            mainDecoder.initDecode(false, null);
            mainDecoder.setDecodeParams(2);
        }
        if (subDecoder == null) {
            this.subDecoder = new XmCodec();
            subDecoder.initDecode(false, null);
            subDecoder.setDecodeParams(2);
        }

        if (streamType == 1) {
            // The rotation handed to the encoder is read from this frame's getFrameRate value.
            rotation = videoFrame.getFrameRate();
            mainYuv = mainDecoder.decodeH26x(videoFrame.getBuff(), videoFrame.getBuff().length);
            if (mainYuv != null) {
                mainDecoder.getVideoInfo(mainVideoInfo);
                mainDecoder.setDecodeParams(0);
                mainReady = true;
            }
        } else if (streamType == 2) {
            subYuv = subDecoder.decodeH26x(videoFrame.getBuff(), videoFrame.getBuff().length);
            if (subYuv != null) {
                subDecoder.getVideoInfo(subVideoInfo);
                subDecoder.setDecodeParams(0);
                subReady = true;
            }
        }
        // A decode that returns null leaves the ready flag unset, so no composite is made until
        // that stream yields a picture.
        processIfReady();
    }

    private void processIfReady() {
        // One composite needs a fresh decoded frame from each stream. If a stream decodes twice
        // before the other is ready, its earlier picture is overwritten.
        if (mainReady && subReady) {
            mainReady = false;
            subReady = false;
            scaleMainFrame();
            prepareOutputFrame();
            encodeFrame();

        }
    }

    private void prepareOutputFrame() {

        if (autoFollowResolution) {
            physicalWidth = mainVideoInfo.getWidth();
            // Width follows main and the height is scaled by main/sub width. For example, main 1280
            // and sub 1920x1080 give (1280/1920)*1080 = 720.
            physicalHeight = (int) (((float) mainVideoInfo.getWidth() / (float) subVideoInfo.getWidth()) * subVideoInfo.getHeight());
            // A 16:9 sub frame needs no crop. For example, 1920*9/16 = 1080 matches a 1920x1080
            // source, but not a 1920x1440 source.
            if (subVideoInfo.getWidth() * 9 / 16 == subVideoInfo.getHeight()) {
                needCrop = false;
            }
        } else {
            if (subVideoInfo.getWidth() * 9 / 16 == subVideoInfo.getHeight()) {
                physicalHeight = 1080;
                needCrop = false;
            }
        }
        // The buffer is allocated once, sized I420-style at width*height*3/2 from the dimensions
        // in effect at that time. For example, 1920x1440 gives 4,147,200 bytes.
        if (scaledYuv == null) {
            this.scaledYuv = new byte[physicalWidth * physicalHeight * 3 / 2];
        }
        this.subSourceYuv = subYuv;

        YuvUtil.yuvScale(subSourceYuv, scaledYuv, subVideoInfo.getWidth(), subVideoInfo.getHeight(), physicalWidth, physicalHeight, 3);
        if (needCrop) {
            if (subCroppedYuv == null) {
                if (autoFollowResolution) {
                    subCroppedYuv = new byte[mainVideoInfo.getWidth() * mainVideoInfo.getHeight() * 3 / 2];
                } else {
                    subCroppedYuv = new byte[1920 * 1080 * 3 / 2];
                }
            }
            if (autoFollowResolution) {
                // The sub picture is cut to the main frame's size, starting at offsets 0 and
                // physicalHeight minus the target height. For example, 1440 - 1080 = 360.
                YuvUtil.cropYUV(scaledYuv, physicalWidth, physicalHeight, subCroppedYuv, mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), 0, physicalHeight - mainVideoInfo.getHeight(), 1);
            } else {
                YuvUtil.cropYUV(scaledYuv, physicalWidth, physicalHeight, subCroppedYuv, 1920, 1080, 0, physicalHeight - 1080, 1);
            }
        } else {
            // Without a crop, the scaled buffer itself is used as the sub picture, so the two
            // names share one array.
            subCroppedYuv = scaledYuv;
        }
    }

    private void scaleMainFrame() {
        if (autoFollowResolution) {
            if (mainScaledYuv == null) {
                mainScaledYuv = new byte[mainVideoInfo.getWidth() * mainVideoInfo.getHeight() * 3 / 2];
            }
            // In auto mode the main frame is scaled to its own size. In fixed mode it is scaled to
            // 1920x1080 to match the cropped sub picture.
            YuvUtil.yuvScale(mainYuv, mainScaledYuv, mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), 0);
        } else {
            if (mainScaledYuv == null) {
                mainScaledYuv = new byte[1920 * 1080 * 3 / 2];
            }
            YuvUtil.yuvScale(mainYuv, mainScaledYuv, mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), 1920, 1080, 0);
        }
    }

    private void encodeFrame() {

        // The count goes up before the output file is checked. It is passed to the MP4 parser as
        // the number of encoded frames.
        encodedCount++;
        if (autoFollowResolution) {
            YuvUtil.yuvI420Joint(yuvBean, mainScaledYuv, mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), subCroppedYuv, mainVideoInfo.getWidth(), mainVideoInfo.getHeight(), physicalFPS);
        } else {
            YuvUtil.yuvI420Joint(yuvBean, mainScaledYuv, 1920, 1080, subCroppedYuv, 1920, 1080, physicalFPS);
        }
        // The encoder is built once, from the first joined frame and the rotation of the most
        // recent main frame.
        if (encoder == null) {
            encoder = new XmCodec();
            XmEncodeConfig config = new XmEncodeConfig();
            config.setH265(false);
            config.setWidth(yuvBean.c);
            config.setHeight(yuvBean.d);
            config.setRote(rotation);
            encoder.initEncode(config);
        }
        if (outputStream == null) {
            try {
                // no new output file once input has ended
                if (inputEnded) return;
                outputStream = new FileOutputStream(h264FilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        encoder.sendH26x(yuvBean.a);
        // The output buffer is sized to exactly the pending encoded data. It is written only when
        // the encoder reports a non-negative result and the file is open.
        int length = encoder.getEncodeDataSize();
        if (length > 0) {
            encodedFrame.array = new byte[length];
            encoder.getH26xData(encodedFrame);

            if (encodedFrame.getRet() >= 0) {
                byte[] buff = encodedFrame.array;
                if (buff != null && outputStream != null) {
                    try {
                        outputStream.write(buff);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Audio frame data is appended raw to audio.fig through a stream opened on first use.
     */
    private void writeToFile(byte[] data) {
        try {
            if (audioOutputStream == null) {
                // no new output file once input has ended
                if (inputEnded) return;
                audioOutputStream = new FileOutputStream(audioFilePath);
            }
            audioOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCodec() {
        logMessage("releaseCodec");
        if (this.mainDecoder != null) {
            this.mainDecoder.release();
        }
        this.mainDecoder = null;
        if (this.subDecoder != null) {
            this.subDecoder.release();
        }
        this.subDecoder = null;
        if (this.encoder != null) {
            this.encoder.release(true);
        }
        this.encoder = null;
        // yuvBean is nulled along with the codecs, and start2 creates a new one before the next
        // run.
        this.yuvBean = null;
    }

    public class SplicingThread extends Thread {
        /**
         * This is the timestamp of the last dequeued main frame. It gates which sub frames are
         * decoded and how far audio is written.
         */
        public long lastMainTimestamp;

        @Override
        public void run() {
            try {
                // The first 300 ms pause lets the queues fill before draining starts.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            boolean failed = false;
            while (splicingThread != null) {
                try {
                    VideoFrame mainFrame;
                    // Each pass takes at most one main frame and at most one sub frame.
                    if (mainFrames.size() > 0) {
                        mainFrame = (VideoFrame) mainFrames.get(0);
                        mainFrames.remove(0);
                        if (mainFrame != null) {
                            lastMainTimestamp = mainFrame.getFrameTimeStamp();
                            decodeFrame(1, mainFrame);
                            if (callback != null) {
                                callback.onMainFrameUse(mainFrame);
                            }
                        }
                    }

                    if (subFrames.size() > 0) {
                        VideoFrame subFrame = (VideoFrame) subFrames.get(0);
                        if (subFrame == null) {
                            subFrames.remove(0);
                        } else {
                            // A sub frame is decoded only once its timestamp is earlier than the
                            // last main frame's. For example, with main at 1000, a sub frame at
                            // 990 is taken and one at 1010 waits, so the sub stream never runs
                            // ahead.
                            boolean b = subFrame.getFrameTimeStamp() < lastMainTimestamp;
                            if (b) {
                                subFrames.remove(0);
                                decodeFrame(2, subFrame);
                            }
                        }
                    }
                    while (true) {
                        if (mainFrames.isEmpty()) {
                            try {
                                // Clearing splicingThread ends the outer loop after this pass, but
                                // the audio still inside the window is drained first.
                                if (inputEnded) {
                                    splicingThread = null;
                                } else {
                                    Thread.sleep(50);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // write audio frames up to 500 ms past the last main frame
                        if (endRequested || audioFrames.size() <= 0) {
                            break;
                        }
                        FrameAV audio = (FrameAV) audioFrames.get(0);
                        if (audio == null) {
                            audioFrames.remove(0);
                            continue;
                        }
                        // For example, with lastMainTimestamp 10000, audio at 10499 is written and
                        // audio at 10500 stops the drain until a later main frame.
                        boolean b = audio.getFrameTimeStamp() - lastMainTimestamp < 500;
                        if (!b) {
                            break;
                        }
                        audioFrames.remove(0);
                        writeToFile(audio.getFrameData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends the run with onFail(-1) and skips muxing.
                    if (callback != null) {
                        callback.onFail(-1);
                    }
                    failed = true;
                    splicingThread = null;
                }
            }
            // Codecs are released in every case. Muxing runs unless endInput(true) was requested
            // or splicing failed.
            releaseCodec();
            if (endRequested) {
                if (callback != null) {
                    callback.onFail(-2);
                }
                logMessage("onFail:" + endRequested);
            } else if (!failed) {
                startMp4Parser();
            }
        }
    }
}
