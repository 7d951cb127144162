/*
 * Connects a player to one or two video decode streams, an audio track, a talkback microphone and
 * two recording back ends. setTextureView or resetDecode build the main and deputy
 * VideoStreamUtils, and each one receives the stored rotation, codec name, lose-frame, playback
 * and cache settings. inputVideoFrame and InputMediaAudio send each frame to its decoder or audio
 * track. They then pass it to a StreamRecorder when one is running, or to the RecordManager
 * singleton otherwise; frames that go to neither are queued in the inherited lists, and the
 * StreamRecorder drains those lists first once it starts. A RecordManager recording may have to
 * wait for decoded-size callbacks, which recordState tracks. Microphone buffers from talkback go
 * out through Filter_AudioRecord to the filter listener.
 */
package com.jalvivia.sdk.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.CodecProbe;
import com.jalvivia.sdk.Mp4FileWriter;
import com.jalvivia.sdk.RecordManager;
import com.jalvivia.sdk.StreamRecorder;
import com.jalvivia.sdk.bean.FrontScreenPaRams;
import com.jalvivia.sdk.frame.AudioFrame;
import com.jalvivia.sdk.frame.DualVideoBasic;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.AVFilterListener;
import com.jalvivia.sdk.interfaces.OnCodecShell;
import com.jalvivia.sdk.interfaces.OnDecodeCallback;
import com.jalvivia.sdk.interfaces.ProbeCallback;
import com.jalvivia.sdk.interfaces.TextureListener;
import com.jalvivia.sdk.interfaces.VideoPackagedListener;
import com.jalvivia.sdk.interfaces.JalviviaUtilInterface;
import com.jalvivia.sdk.log.LogCodec;
import com.jalvivia.sdk.stat.SDKStatHelper;
import com.jalvivia.xm_audio.AudioRecordManager;
import com.jalvivia.xm_audio.bean.AudioParams;
import com.jalvivia.xm_audio.bean.AudioType;
import com.jalvivia.xm_audio.bean.XMSoundTouchParameters;
import com.jalvivia.xm_audio.bean.XMVoiceChangerType;
import com.jalvivia.xm_audio.listener.RecordCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * 核心功能(初始化、播放、音频、录制、重置解码器等)
 * */
public class JalviviaUtilImpl extends FrameQueue implements JalviviaUtilInterface {
    private String logTag = "JalviviaUtils ";

    /**
     * Given only to the main stream when it is created; the deputy stream is always built with a
     * null texture listener.
     */
    public TextureListener textureListener;

    /**
     * True only when setTextureView last received both a main and an assist view; it decides
     * deputy routing and blocks the StreamRecorder path.
     */
    private boolean dual;

    /**
     * 0 means nothing is pending, so onDecodeShell ignores size callbacks; stopRecordToMP4 resets
     * it to 0 to cancel a wait.
     */
    private int recordState; // 1 等待单路码流，2 等待主、副码流
    /**
     * In state 2 this starts false and becomes true after the first size callback, so recording
     * starts on the second callback.
     */
    private boolean recordMain; // 主码流
    /**
     * Layout is main width, main height, deputy width, deputy height; it is filled by
     * onDecodeShell for dual recording.
     */
    private int[] decodeSizes = new int[4];

    private int sampleRate;//init sampleRate
    private AudioType audioType;
    private AudioRecordManager audioRecordManager;//管理对讲类
    private AudioParams audioParams;

    private boolean playback;//是否是回放
    private boolean loseFrameEnabled = false;//初始 丢帧变量
    private boolean takeCodecCache = true;//是否获取缓冲中的数据

    private VideoRotate rotate = VideoRotate.ROTATE_0;//旋转角
    private String codecName = "H264";//解码器类型
    public boolean micDbEnabled;//是否开启获取麦克风分贝
    private VideoStreamUtils mainVideoStream;//主码流
    private VideoStreamUtils deputyVideoStream;//副码流
    /**
     * Same layout as decodeSizes, but kept separately for the dual-size notice sent to the filter
     * listener.
     */
    private int[] codecSizes = new int[4];
    /**
     * Index 0 is main and index 1 is deputy; setTextureView clears both, so the dual notice waits
     * until each stream has reported again.
     */
    private boolean[] codecReady = new boolean[2];
    /**
     * Non-null means a StreamRecorder is recording; frame-input threads read it, and
     * startMp4Parser only publishes it after the files are ready.
     */
    private volatile StreamRecorder mp4Parser;

    /**
     * Each decoder reports its decoded size through its own shell, so the callback knows which
     * stream it came from.
     */
    private OnCodecShell mainCodecShell = new OnCodecShell() {
        @Override
        public void onCodecShell(int width, int height) {
            onDecodeShell(true, width, height);
            onDualVideoSize(true, width, height);
        }
    };
    private OnCodecShell deputyCodecShell = new OnCodecShell() {
        @Override
        public void onCodecShell(int width, int height) {
            onDecodeShell(false, width, height);
            onDualVideoSize(false, width, height);
        }
    };

    /**
     * Once both streams have reported since the last setTextureView, every later size callback
     * from either stream resends code 101 with the latest four sizes.
     */
    private void onDualVideoSize(boolean main, int width, int height) {
        if (!dual) return;
        if (main) {
            codecReady[0] = true;
            codecSizes[0] = width;
            codecSizes[1] = height;
        } else {
            codecReady[1] = true;
            codecSizes[2] = width;
            codecSizes[3] = height;
        }
        if (codecReady[0] && codecReady[1] && mFilterListener != null) {
            DualVideoBasic dual = new DualVideoBasic();
            dual.setWidth(codecSizes[0]);
            dual.setHeight(codecSizes[1]);
            dual.setWidth_assist(codecSizes[2]);
            dual.setHeight_assist(codecSizes[3]);
            mFilterListener.onCodecNotify(101, dual);
        }
    }

    /**
     * Starts a RecordManager recording that was waiting for a decoded size; it does nothing if
     * nothing is pending or a recording is already running.
     */
    private void onDecodeShell(boolean main, int width, int height) {
        if (recordState == 0|| RecordManager.getInstance().isRecording()) {
            return;
        }
        // Single stream: only the callback from the stream being recorded counts, and its size is
        // passed to setInfo before the recording starts.
        if (recordState == 1) {
            if (recordMain == main) {
                RecordManager.getInstance().setInfo(width, height);
                RecordManager.getInstance().startRecord();
                recordState = 0;
            }
        } else if (recordState == 2) {
            // Dual: each callback stores its size. Example: deputy reports 640x360, which is
            // stored while recordMain is false, then recordMain becomes true; main then reports
            // 1920x1080, all four sizes go to setFrameSize and the recording starts.
            LogCodec.log("onDecodeShell:" + main + " " + width + " " + height);
            if (main) {
                decodeSizes[0] = width;
                decodeSizes[1] = height;
            } else {
                decodeSizes[2] = width;
                decodeSizes[3] = height;
            }
            if (recordMain) {
                RecordManager.getInstance().setFrameSize(decodeSizes[0], decodeSizes[1], decodeSizes[2], decodeSizes[3]);
                RecordManager.getInstance().startRecord();
                recordState = 0;
            }
            recordMain = true;
        }
    }

    /**
     * Stream 0 always replaces the main stream with a new one; any other value reuses the existing
     * deputy stream, or creates it, and binds it to the view.
     */
    @Override
    public void resetDecode(int stream, TextureView textureView) {
        if (stream == 0) {
            if (mainVideoStream != null) {
                mainVideoStream.stopDecode();
                mainVideoStream = null;
            }
            mainVideoStream = new VideoStreamUtils(textureListener, mainCodecShell);//重新调用mainVideoStream初始化
            mainVideoStream.enableLoseFrame(loseFrameEnabled);
            mainVideoStream.setPlayBack(playback);
            mainVideoStream.setVideoRotate(rotate);
            mainVideoStream.initRenderTextureView(textureView, codecName, true);
            mainVideoStream.setFilterListener(mFilterListener);
            // Main-stream decode events clear queued audio in the track and pass each decoded main
            // frame time to the deputy as its base timestamp.
            mainVideoStream.setDecodeCallback(new OnDecodeCallback() {
                @Override
                public void onClearCache() {
                    if (audioTrackUtils != null){
                        audioTrackUtils.clearCache();
                    }
                }

                @Override
                public void onDecodeFrameTime(long time) {
                    if (getDeputyVideoStream() != null){
                        getDeputyVideoStream().setBaseTimestamp(time);
                    }
                }
            });
        } else {
            if (deputyVideoStream == null) {
                deputyVideoStream = new VideoStreamUtils(null, deputyCodecShell);
                deputyVideoStream.setPlayBack(playback);
                deputyVideoStream.setVideoRotate(rotate);
            }
            if (deputyVideoStream != null) {
                deputyVideoStream.setFilterListener(mFilterListener);
            }
            deputyVideoStream.initTextureView(textureView, codecName);
        }
        // RecordManager has to hold the current stream objects, because the main stream here is
        // always a new instance.
        RecordManager.getInstance().setStreamUtils(mainVideoStream, deputyVideoStream);

        // The cache flag is reapplied so that a newly created stream follows the last
        // isTakeCodecCache call.
        if (mainVideoStream != null) {
            mainVideoStream.setPlayBackFlag(takeCodecCache);
        }
        if (deputyVideoStream != null) {
            deputyVideoStream.setPlayBackFlag(takeCodecCache);
        }
        log(MessageFormatter.LogMessageBuilder.buildMessage("resetDecode:", stream));
    }

    @Override
    public void setAudioParams(AudioParams params) {
        audioParams = params;
        log(MessageFormatter.LogMessageBuilder.startMessage("setAudioParams:").append(params == null ? "null" : params.toString()).toString());
    }

    private void log(String msg) {
        LogCodec.log(logPrefix + msg);
    }

    /**
     * Dual-stream recording: in single-view StreamRecorder modes it switches to startMp4Parser;
     * otherwise the live decoder sizes replace the caller's sizes before RecordManager is set up.
     */
    @Override
    public void startRecordToMP4(String name, int mainWidth, int mainHeight, int deputyWidth, int deputyHeight) {
        log(MessageFormatter.LogMessageBuilder.startMessage("startRecordToMP4 isCanMp4Parser:").append(canUseMp4Parser()).toString());
        if (canUseMp4Parser()) {
            startMp4Parser(name);
            return;
        }
        if (mainVideoStream != null) {
            mainWidth = mainVideoStream.getWidth3();
            mainHeight = mainVideoStream.getHeight3();
        }
        if (deputyVideoStream != null) {
            deputyWidth = deputyVideoStream.getWidth3();
            deputyHeight = deputyVideoStream.getHeight3();
        }
        RecordManager.getInstance().initDualStream(name, mainWidth, mainHeight, deputyWidth, deputyHeight, rotate);
        RecordManager.getInstance().setH2652(isH265Codec());
        // It starts at once if the main decoder has already reported its size; otherwise it waits
        // in state 2 for two size callbacks.
        if (mainVideoStream != null && mainVideoStream.getSizeNotified()) {
            RecordManager.getInstance().startRecord();
        } else {
            recordMain = false;
            recordState = 2;
        }
    }

    /**
     * Single-stream recording of the main stream or the deputy stream, with the same
     * StreamRecorder switch as the dual overload.
     */
    @Override
    public void startRecordToMP4(String name, int width, int height, boolean main) {
        log(MessageFormatter.LogMessageBuilder.startMessage("startRecordToMP4 isCanMp4Parser:").append(canUseMp4Parser()).toString());
        if (canUseMp4Parser()) {
            startMp4Parser(name);
            return;
        }
        // A live stream's decoder size replaces the given width and height; the caller's values
        // are used only when that stream is missing.
        if (main && mainVideoStream != null) {
            width = mainVideoStream.getWidth3();
            height = mainVideoStream.getHeight3();
        } else if (!main && deputyVideoStream != null) {
            width = deputyVideoStream.getWidth3();
            height = deputyVideoStream.getHeight3();
        }
        recordMain = main;
        RecordManager.getInstance().initSingleStream(name, width, height, main, rotate);
        RecordManager.getInstance().setH2652(isH265Codec());
        // It starts at once if the chosen stream has already reported a size. It returns without
        // waiting if the chosen stream is missing, and otherwise falls through to state 1.
        if (mainVideoStream != null && main) {
            if (mainVideoStream.getSizeNotified()) {
                RecordManager.getInstance().startRecord();
                return;
            }
        } else {
            if (deputyVideoStream == null || main) {
                return;
            }
            if (deputyVideoStream.getSizeNotified()) {
                RecordManager.getInstance().startRecord();
                return;
            }
        }
        // 等待所录码流的解码尺寸
        recordState = 1;
    }

    /**
     * Clears the filter listener on this object, on the writer and on both streams before stopping
     * them, then drops both streams so the next setTextureView builds new ones.
     */
    @Override
    public void stop() {
        LogCodec.log("2_ stop开始销毁Thread----------> stop:"+(mainVideoStream == null?0:mainVideoStream.hashCode()));
        setFilterListener(null);
        if (deputyVideoStream != null) {
            deputyVideoStream.stopDecode();
            deputyVideoStream = null;
        }
        if (mainVideoStream != null) {
            mainVideoStream.stopDecode();
            mainVideoStream = null;
        }
        LogCodec.log("2_ stop开始销毁Thread---------->");
    }

    /**
     * 0 turns the voice changer off. Any other value builds neutral SoundTouch settings in which
     * only the semitone shift is set; for example, 3 raises the pitch by three semitones.
     */
    @Override
    public void voiceChangerPitch(int pitchSemitones) {
        if (pitchSemitones == 0){
            voiceChangerType = XMVoiceChangerType.XMVoiceChangerTypeNone;
            soundTouchParams = null;
        }else {
            XMSoundTouchParameters params = new XMSoundTouchParameters();
            params.setRate(1.0f);
            params.setTempo(1.0f);
            params.setPitch(1.0f);
            params.setPitchOctaves(0.0f);
            params.setTempoChange(0.0f);
            params.setRateChange(0.0f);
            params.setPitchSemiTones(pitchSemitones);
            voiceChangerType = XMVoiceChangerType.XMVoiceChangerTypeCustomize;
            soundTouchParams = params;
        }

        log(MessageFormatter.LogMessageBuilder.startMessage("audio voiceChangerParameters2 type:").append(voiceChangerType).append(" params:").append(soundTouchParams == null ? "null" : soundTouchParams.toString()).toString());
        // The settings go to talkback at once if it is running; otherwise talkback(true) applies
        // the stored pair when it starts.
        if (audioRecordManager != null){
            audioRecordManager.voiceChangerParameters(voiceChangerType,soundTouchParams);
        }
    }

    /**
     * The StreamRecorder path is used only in record mode 2 or 10 and above, and only when not
     * dual. Example: mode 12 with one view gives true; mode 5, or any mode with two views, gives
     * false.
     */
    private boolean canUseMp4Parser() {
        if (RecordManager.getInstance().getRecordMode() == 2 || RecordManager.getInstance().getRecordMode() >= 10) {
            return !isDual();
        }
        return false;
    }

    /**
     * Starts or stops audio-track playback and tells the MP4 writer whether to record audio; if
     * the track was never built, nothing changes. audioEnabled is left unchanged.
     */
    @Override
    public void enableAudio(boolean enabled) {
        try {
            log("enableAudio:" + enabled);
            if (audioTrackUtils == null) {
                log("AudioTrack:no init");
                return;
            }
            if (enabled) {
                audioTrackUtils.start();
            } else {
                audioTrackUtils.stop();
            }
            Mp4FileWriter.getInstance().setRecordAudio(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored so that streams built later get it too; only the current main stream is updated here.
     */
    @Override
    public void enableLoseFrame(boolean enabled) {
        loseFrameEnabled = enabled;
        if (mainVideoStream != null) {
            mainVideoStream.enableLoseFrame(enabled);
        }
    }

    @Override
    public void enableMicDB(boolean enable) {
        micDbEnabled = enable;
    }

    @Override
    public void gc() {

    }

    /**
     * Returns null when there is no deputy stream or when capture throws; the capture uses the
     * decoder's current size.
     */
    @Override
    public Bitmap getCurrentDeputyScreenshot(Context context) {
        if (deputyVideoStream == null) return null;
        Bitmap bitmap = null;
        try {
            bitmap = deputyVideoStream.captureBitmap(context, deputyVideoStream.getWidth3(), deputyVideoStream.getHeight3());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Bitmap getCurrentMainScreenshot(Context context) {
        if (mainVideoStream == null) return null;
        Bitmap bitmap = null;
        try {
            bitmap = mainVideoStream.captureBitmap(context, mainVideoStream.getWidth3(), mainVideoStream.getHeight3());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Replaces any existing track with a new one at this sample rate and the current channel
     * config, and clears audioEnabled until setSpeaker sets it again.
     */
    @Override
    public void initAudioRecordAndTrack(AudioType audioType, int sampleRate, String audioInfo) {
        this.sampleRate = sampleRate;
        this.audioType = audioType;
        audioEnabled = false;
        log("initAudioRecordAndTrack:" + audioType + " " + sampleRate);
        if (audioTrackUtils != null){
            audioTrackUtils.release();
        }
        audioTrackUtils = new AudioTrackUtils();
        audioTrackUtils.setAudioTrackListener(audioTrackListener);
        audioTrackUtils.initAudioTrack(this.sampleRate,audioChannelConfig);
        audioTrackUtils.setFlag(audioInfo);
    }

    /**
     * Frames go to the deputy decoder only in dual mode with stream type 1; every other frame goes
     * to the main decoder.
     */
    @Override
    public void inputVideoFrame(VideoFrame videoFrame) {
        if (videoFrame == null) return;

        if (isDual() && videoFrame.getStreamType() == 1) {
            if (deputyVideoStream != null) {
                deputyVideoStream.inputVideoFrame(videoFrame);
            }
        } else {
            if (mainVideoStream != null) {
                mainVideoStream.inputVideoFrame(videoFrame);
            }
        }
        // When a recorder can take the frame, a copy is sent so the decoder keeps its own
        // instance; otherwise the frame is queued in the inherited list.
        if (RecordManager.getInstance().isFrameCaptureMode() || mp4Parser != null) {
            dispatchVideoFrame(videoFrame.copy());
        } else {
            addVideoFrame(videoFrame);
        }
    }

    /**
     * A StreamRecorder first takes all queued frames and then this one, so frames received before
     * it started are written in order.
     */
    private void dispatchVideoFrame(VideoFrame videoFrame) {
        if (mp4Parser != null) {
            if (!videoFrames.isEmpty()) {
                for (VideoFrame pending : (List<VideoFrame>) videoFrames) {
                    mp4Parser.putVideoFrame(pending);
                }
                videoFrames.clear();
            }
            mp4Parser.putVideoFrame(videoFrame);
            return;
        }
        // In playback, RecordManager takes frames only in frame-capture mode; in live view it
        // takes them only while recording.
        if (playback) {
            if (RecordManager.getInstance().isFrameCaptureMode()) {
                RecordManager.getInstance().addVideoFrame(videoFrame);
            }
        } else if (RecordManager.getInstance().isRecording() && videoFrame != null) {
            RecordManager.getInstance().addVideoFrameByStream(videoFrame);
        }
    }

    /**
     * Works like dispatchVideoFrame for audio, except that without a StreamRecorder the frame is
     * also always queued.
     */
    private void dispatchAudioFrame(FrameAV audio) {
        if (mp4Parser != null) {
            if (!avFrames.isEmpty()) {
                for (FrameAV pending : (List<FrameAV>) avFrames) {
                    mp4Parser.putAudioFrame(pending);
                }
                avFrames.clear();
            }
            mp4Parser.putAudioFrame(audio);
            return;
        }
        addAudioFrame(audio);
        if (playback) {
            if (RecordManager.getInstance().isFrameCaptureMode() || RecordManager.getInstance().isRecording()) {
                RecordManager.getInstance().addAudioFrame(audio);
            }
        } else if (RecordManager.getInstance().isRecording() && audio != null) {
            RecordManager.getInstance().writeAudio(audio);
        }
    }

    /**
     * Same recording path as inputVideoFrame, but the frame is not decoded.
     */
    @Override
    public void inputVideoFrameOnMp4(VideoFrame videoFrame) {
        if (videoFrame == null) return;
        if (RecordManager.getInstance().isFrameCaptureMode() || mp4Parser != null) {
            dispatchVideoFrame(videoFrame.copy());
        } else {
            addVideoFrame(videoFrame);
        }
    }

    @Override
    public boolean isDual() {
        return dual;
    }

    /**
     * This reflects setSpeaker, and initAudioRecordAndTrack clears it; enableAudio does not change
     * it.
     */
    @Override
    public boolean isEnableAudio() {
        return audioEnabled;
    }

    @Override
    public boolean isMp4Parser() {
        return mp4Parser != null;
    }

    @Override
    public boolean isPlay() {
        if (mainVideoStream == null) return false;
        return mainVideoStream.getDecoding();
    }

    /**
     * In StreamRecorder modes, recording means a recorder object exists; otherwise RecordManager's
     * own state is returned.
     */
    @Override
    public boolean isRecord() {
        if (canUseMp4Parser()) {
            return mp4Parser != null;
        }
        return RecordManager.getInstance().isRecording();
    }

    /**
     * Despite its name, this sets the flag; the value is kept so that streams built later by
     * resetDecode or setTextureView get it too.
     */
    @Override
    public void isTakeCodecCache(boolean takeCodecCache) {
        this.takeCodecCache = takeCodecCache;
        if (mainVideoStream != null) {
            mainVideoStream.setPlayBackFlag(takeCodecCache);
        }
        if (deputyVideoStream != null) {
            deputyVideoStream.setPlayBackFlag(takeCodecCache);
        }
    }

    @Override
    public boolean isTalkback() {
        if (audioRecordManager == null) return false;
        return audioRecordManager.isRecording();
    }

    @Override
    public void play() {
        if (audioTrackUtils != null) {
            audioTrackUtils.start();
        }
    }

    /**
     * Stops talkback with stop(0), clears the talkback manager and releases the playback track.
     */
    @Override
    public void releaseAudio() {
        if (audioRecordManager != null) {
            audioRecordManager.stop(0);
        }
        audioRecordManager = null;
        if (audioTrackUtils != null) {
            audioTrackUtils.release();
        }
    }

    /**
     * Releases decoder resources but keeps both stream objects, whereas releaseVideo stops and
     * drops them.
     */
    @Override
    public void releaseCodec() {
        if (mainVideoStream != null) {
            mainVideoStream.release2();
        }
        if (deputyVideoStream != null) {
            deputyVideoStream.release2();
        }
    }

    @Override
    public void releaseVideo() {
        log("releaseVideo");
        stop();
    }

    /**
     * Flag -1 resets both decoders, 0 only the main one and 1 only the deputy; any other flag
     * resets no decoder but still stores the codec name for later streams and for the H.265 check.
     */
    @Override
    public void resetCodec(int flag, String codecName) {
        this.codecName = codecName;
        log("resetCodec:" + codecName + " flag:" + flag);
        if (mainVideoStream != null && (flag == -1 || flag == 0)) {
            mainVideoStream.resetCodec(codecName);
        }
        if (deputyVideoStream != null && (flag == -1 || flag == 1)) {
            deputyVideoStream.resetCodec(codecName);
        }
        // The audio track is rebuilt here only when initAudioRecordAndTrack has not stored an
        // audio type.
        if (audioType == null) {
            resetAudioTrack();
        }
    }

    /**
     * Stops the old track and builds a new one from the stored sample rate, which is still 0 if
     * initAudioRecordAndTrack has not run.
     */
    public void resetAudioTrack() {
        log("resetAudio");
        if (audioTrackUtils != null){
            audioTrackUtils.stop();
        }
        audioTrackUtils = new AudioTrackUtils();
        audioTrackUtils.setAudioTrackListener(audioTrackListener);
        audioTrackUtils.initAudioTrack(this.sampleRate,audioChannelConfig);
        audioTrackUtils.setFlag("reset audio");
    }

    @Override
    public void setAudioChannelConfig(int audioChannelConfig) {
        this.audioChannelConfig = audioChannelConfig;
    }

    @Override
    public void setAutoFollowResolution(boolean autoFollowResolution) {
        RecordManager.getInstance().setHardwareMode(autoFollowResolution);
    }

    @Override
    public synchronized void setFilterListener(AVFilterListener filterListener) {
        this.mFilterListener = filterListener;

        Mp4FileWriter.getInstance().setFilterListener(filterListener);
        if(mainVideoStream != null) mainVideoStream.setFilterListener(filterListener);
        if(deputyVideoStream != null) deputyVideoStream.setFilterListener(filterListener);
    }

    /**
     * Flag 0 targets the main stream and 1 the deputy; any other flag, or a missing stream, is
     * ignored.
     */
    @Override
    public void setFrontScreenParams(FrontScreenPaRams frontScreenParams) {
        VideoStreamUtils videoStreamUtils = null;
        if (frontScreenParams.getFlag() == 0) {
            videoStreamUtils = mainVideoStream;
        } else if (frontScreenParams.getFlag() == 1) {
            videoStreamUtils = deputyVideoStream;
        }
        if (videoStreamUtils == null) return;
        videoStreamUtils.applyFrontScreenParams(frontScreenParams);
    }

    @Override
    public void setPause(boolean pause) {
        if(mainVideoStream != null) mainVideoStream.setPaused(pause);
        if(deputyVideoStream != null) deputyVideoStream.setPaused(pause);
    }

    /**
     * Marks only the main stream as finished; the deputy is not told.
     */
    @Override
    public void setPlaybackOver() {
        log("setPlaybackOver");
        if (mainVideoStream != null){
            mainVideoStream.playbackOver = true;
        }
    }

    @Override
    public void setRecordType(int type) {
        RecordManager.getInstance().setRecordMode(type);
    }

    /**
     * Null is treated as no rotation. The value is read when streams or recordings are created
     * later; streams that already exist are not updated here.
     */
    @Override
    public void setRotate(VideoRotate rotate) {
        if (rotate == null) {
            rotate = VideoRotate.ROTATE_0;
        }
        this.rotate = rotate;
    }

    /**
     * Sets the flag that isEnableAudio reports, as well as the track's speaker routing.
     */
    @Override
    public void setSpeaker(boolean isSpeaker) {
        audioEnabled = isSpeaker;
        if (audioTrackUtils != null){
            audioTrackUtils.setSpeaker(isSpeaker);
        }
    }

    @Override
    public void setTextureListener(TextureListener listener) {
        this.textureListener = listener;
    }

    // Synchronized with setFilterListener: the live page sets the listener from its connect job while its start
    // thread binds the views, and a stream must not keep a listener read before the other one was set.
    @Override
    public synchronized void setTextureView(TextureView mainTextureView, TextureView assistTextureView, String codecName, boolean playback) {
        try {
            // Each new binding must report fresh sizes from both decoders before the dual-size
            // notice is sent again.
            codecReady[0] = false;
            codecReady[1] = false;
            this.playback = playback;
            RecordManager.getInstance().resetData(2);
            RecordManager.getInstance().setPlayback(playback);
            log("lib_codec version:"+getSdkVersion());
            log("setTextureView:" + (mainTextureView == null) + " " + (assistTextureView == null) + " " + codecName + " playback:" + playback);
            this.codecName = codecName;
            // Dual mode requires both views; a single main view, or a single assist view, leaves
            // dual false.
            if (mainTextureView != null && assistTextureView != null) {
                dual = true;
            } else {
                dual = false;
            }
            if (mainTextureView != null) {
                // The main stream is created at most once and then only rebound to the new view,
                // so the lose-frame, playback and rotation values it was created with remain in
                // force.
                if (this.mainVideoStream == null) {//只执行1次
                    this.mainVideoStream = new VideoStreamUtils(textureListener, mainCodecShell);
                    mainVideoStream.enableLoseFrame(this.loseFrameEnabled);//初始 丢帧变量
                    this.mainVideoStream.setPlayBack(playback);//是否是回放
                    this.mainVideoStream.setVideoRotate(rotate);
                }
                this.mainVideoStream.initRenderTextureView(mainTextureView, codecName, true);
                this.mainVideoStream.setFilterListener(mFilterListener);
                // The decode callback is reinstalled on every call, with the same audio-clearing
                // and timestamp-forwarding behaviour as in resetDecode.
                this.mainVideoStream.setDecodeCallback(new OnDecodeCallback() {
                    @Override
                    public void onClearCache() {
                        if (audioTrackUtils != null){
                            audioTrackUtils.clearCache();
                        }
                    }

                    @Override
                    public void onDecodeFrameTime(long time) {
                        if (getDeputyVideoStream() != null){
                            getDeputyVideoStream().setBaseTimestamp(time);
                        }
                    }
                });
            }
            if (assistTextureView != null) {
                if (this.deputyVideoStream == null) {
                    this.deputyVideoStream = new VideoStreamUtils(null, deputyCodecShell);
                    this.deputyVideoStream.enableLoseFrame(this.loseFrameEnabled);
                    this.deputyVideoStream.setPlayBack(playback);
                    this.deputyVideoStream.setVideoRotate(rotate);
                    this.deputyVideoStream.setFilterListener(mFilterListener);
                }
                this.deputyVideoStream.initTextureView(assistTextureView, codecName);
            }

            RecordManager.getInstance().setStreamUtils(this.mainVideoStream, deputyVideoStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try block, so the cache flag is still applied if binding threw
        // after a stream was created.
        if (mainVideoStream != null) {
            mainVideoStream.setPlayBackFlag(takeCodecCache);
        }
        if (deputyVideoStream != null) {
            deputyVideoStream.setPlayBackFlag(takeCodecCache);
        }
    }


    @Override
    public void setVideoPackagedListener(VideoPackagedListener listener) {
        Mp4FileWriter.getInstance().setPackagedListener(listener);
    }

    @Override
    public void showBitmap(int flag, Bitmap bitmap) {

        if (mainVideoStream != null && flag == 0) {
            mainVideoStream.showBitmap(bitmap);
        }
        if (deputyVideoStream != null && flag == 1) {
            deputyVideoStream.showBitmap(bitmap);
        }
    }

    /**
     * Any codec name containing "265" counts: "H265" gives true and "H264" gives false.
     */
    private boolean isH265Codec() {
        if (codecName == null) return false;
        return codecName.contains("265");
    }
    /**
     * Does nothing outside StreamRecorder modes. Any running recorder is released first, and the
     * new one is fully started before it becomes visible to frame threads.
     */
    @Override
    public void startMp4Parser(String path) {
        if (!canUseMp4Parser()) return;
        if (mp4Parser != null) {
            mp4Parser.releaseParsers();
        }
        // The stream thread writes to mp4Parser once it is set, so it is set only when its files are ready: a frame
        // written before init opened the file that init then deleted, and the clip was lost.
        StreamRecorder recorder = new StreamRecorder();
        recorder.initMain(path, rotate, isH265Codec());
        // Record modes 10 through 19 also write the deputy stream to a second file: "clip.mp4"
        // becomes "clip_deputy.mp4".
        if (RecordManager.getInstance().getRecordMode() >= 10 && RecordManager.getInstance().getRecordMode() < 20) {
            String deputyPath = null;
            try {
                deputyPath = path.replace(".mp4", "_deputy.mp4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.initDeputy(deputyPath, rotate, isH265Codec());
        }
        recorder.startParsers();
        mp4Parser = recorder;
    }

    @Override
    public void startProbePhoneHardware(boolean initHardware, Context context, boolean isPlayback, int w, int h, int fps, ProbeCallback callback) {
        new CodecProbe().startProbe(initHardware, context, isPlayback, w, h, fps, callback);
    }
    /**
     * Clearing the field after stopParsers ends frame delivery, so later frames are queued again
     * instead of being written.
     */
    @Override
    public void stopMp4Parser(boolean needSave) {
        if (!canUseMp4Parser()) return;
        if (mp4Parser != null) {
            mp4Parser.stopParsers(needSave);
        }
        mp4Parser = null;
    }

    /**
     * recordModel is only logged. In the RecordManager path, clearing recordState cancels any
     * recording still waiting for a decoded size.
     */
    @Override
    public void stopRecordToMP4(boolean needSave, int recordModel) {
        if (canUseMp4Parser()) {
            stopMp4Parser(needSave);
        } else {
            recordState = 0;
            RecordManager.getInstance().log("stopRecordToMP4:" + needSave + " flag:" + recordModel);
            RecordManager.getInstance().stopRecord2(needSave);
        }
    }

    /**
     * true builds and starts the talkback recorder only once, with the stored audio params, sample
     * rate, output type and voice settings; false stops and drops it so that the next start picks
     * up current settings.
     */
    @Override
    public void talkback(boolean state) {
        LogCodec.log("talkback:" + state);
        if (state) {
            try {
                if (audioRecordManager == null) {
                    audioRecordManager = new AudioRecordManager();
                    audioRecordManager.setAudioParams(audioParams);
                    audioRecordManager.setSampleRateInHz(sampleRate);
                    audioRecordManager.setAudioOutputType(audioType);
                    audioRecordManager.voiceChangerParameters(voiceChangerType,soundTouchParams);
                    audioRecordManager.setRecordCallback(recordCallback);//初始化回调
                    audioRecordManager.start();
                    LogCodec.log("talkback AudioRecord start");
                } else {
                    LogCodec.log("talkback AudioRecord started");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (audioRecordManager != null) {
                audioRecordManager.stop(0);
            }
            audioRecordManager = null;
        }
    }

    /**
     * Passes an I-frame to the main decoder and returns its result; it is false when there is no
     * main stream or the frame is null.
     */
    @Override
    public boolean toRestoreVideoStream(VideoFrame frame) {
        if (mainVideoStream != null && frame != null) {
            return mainVideoStream.inputIFrame(frame);
        }
        return false;
    }

    /**
     * Stores the settings for the next talkback start, applies them at once if talkback is
     * running, and always returns 1.
     */
    @Override
    public int voiceChangerParameters(XMVoiceChangerType type, XMSoundTouchParameters parameters) {
        soundTouchParams = parameters;
        voiceChangerType = type;
        if (audioRecordManager != null) {
            audioRecordManager.voiceChangerParameters(type, parameters);
        }
        return 1;
    }

    private VideoStreamUtils getDeputyVideoStream() {
        return deputyVideoStream;
    }

    private VideoStreamUtils getMainVideoStream() {
        return mainVideoStream;
    }

    public boolean audioEnabled = false;

    private final String logPrefix = "jalvivia:";

    public AVFilterListener mFilterListener;
    public AudioTrackUtils audioTrackUtils;

    /**
     * Reads the fields at call time, so the track always sees the current main stream and talkback
     * manager, even after they are replaced.
     */
    private AudioTrackUtils.AudioTrackListener audioTrackListener = new AudioTrackUtils.AudioTrackListener() {
        @Override
        public VideoStreamUtils getVideoStream() {
            return getMainVideoStream();
        }

        @Override
        public AudioRecordManager getRecordManager() {
            return audioRecordManager;
        }
    };

    /**
     * Passed unchanged to initAudioTrack; setAudioChannelConfig must be called before the track is
     * built for it to take effect.
     */
    public int audioChannelConfig = 4;
    private XMVoiceChangerType voiceChangerType = XMVoiceChangerType.XMVoiceChangerTypeNone;
    private XMSoundTouchParameters soundTouchParams = null;

    /**
     * Each non-null microphone buffer goes through Filter_AudioRecord with msec set to 0.
     */
    private RecordCallback recordCallback = new RecordCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCallbackRecordAudio(byte[] buff) {
            if (buff != null)
                Filter_AudioRecord(buff, 0);
        }

        @Override
        public void onStop() {

        }
    };

    /**
     * Wraps a microphone buffer in an AudioFrame, adds a decibel value only when enableMicDB is
     * on, copies the buffer to the stat helper when sport statistics are enabled, and hands the
     * frame to the filter listener.
     */
    @Override
    public void Filter_AudioRecord(byte[] buff, int msec) {
        AudioFrame audio = new AudioFrame();
        if(micDbEnabled) audio.AudioDB = SimpleCalculate_DB(buff, buff.length);

        if (SDKStatHelper.get().isSportStat()) {
            SDKStatHelper.get().toSendAudio(buff);
        }
        audio.AudioBuff = buff;
        LogCodec.log("onAudioRecordData");
        if (mFilterListener != null) mFilterListener.onAudioRecordData(audio);
    }

    /**
     * Audio for playback is first fed to the track and then sent to the recording paths.
     */
    @Override
    public void InputMediaAudio(FrameAV audio) {
        if (audio == null) return;
        if (audioTrackUtils != null) audioTrackUtils.inputMediaAudio(audio);
        dispatchAudioFrame(audio);
    }

    /**
     * Recording-only audio: the same dispatch as InputMediaAudio, but nothing is played.
     */
    @Override
    public void InputMediaAudioOnMp4(FrameAV audio) {
        if (audio == null) return;
        dispatchAudioFrame(audio);
    }



    /**
     * Reads the buffer as little-endian 16-bit samples, sums their squares and divides by the byte
     * count. Example: size 4 holding two samples of 100 gives 20000 / 4 = 5000, and 10 *
     * log10(5001) ≈ 36.99, returned as 36.
     */
    @Override
    public int SimpleCalculate_DB(byte[] buffer, int size) {
        int shortLength = size / 2;
        short[] shorts = new short[shortLength];
        ByteBuffer.wrap(buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shorts);

        long sumSquares = 0;
        for (int i = 0; i < shortLength; i++) {
            // A 16-bit square is at most 32768 * 32768 = 1073741824, so each product fits in an
            // int before it is added to the long sum.
            sumSquares += shorts[i] * shorts[i];
        }

        // Silence returns 0 at once; the +1 below also keeps a very small mean from giving a
        // negative log.
        if (sumSquares == 0) {
            return 0;
        }

        return (int) (10 * Math.log10(sumSquares / size + 1));
    }

    /**
     * Static setup that stores the context on the writer singleton; it does not need an instance
     * of this class.
     */
    public static void initSdk(Context context){
        Mp4FileWriter.setContext(context);
    }

    /**
     * setTextureView logs this string each time it binds views.
     */
    public static String getSdkVersion() {
        return "v20250328";
    }
}
