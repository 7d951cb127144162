/*
 * Facade that forwards most calls to a JalviviaUtilInterface, which each constructor call backs
 * with a fresh JalviviaUtilImpl. The static init stores one application context shared by all
 * controllers and initializes the SDK with it. The screenshot methods pass that stored context, so
 * they receive null until init has run with a non-null context. Convenience overloads fill in
 * defaults and then funnel into a single delegating method. getJalvivia exposes the delegate for
 * calls this class does not wrap.
 */
package com.jalvivia.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.bean.FrontScreenPaRams;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.AVFilterListener;
import com.jalvivia.sdk.interfaces.ProbeCallback;
import com.jalvivia.sdk.interfaces.TextureListener;
import com.jalvivia.sdk.interfaces.VideoPackagedListener;
import com.jalvivia.sdk.interfaces.JalviviaUtilInterface;
import com.jalvivia.sdk.log.LogCodec;
import com.jalvivia.sdk.stat.ClassUtils;
import com.jalvivia.sdk.utlis.JalviviaUtilImpl;
import com.jalvivia.xm_audio.bean.AudioParams;
import com.jalvivia.xm_audio.bean.AudioType;
import com.jalvivia.xm_audio.bean.XMSoundTouchParameters;
import com.jalvivia.xm_audio.bean.XMVoiceChangerType;

/**
 * 对外管理类，减少使用者的操作
 */
public class XmMovieViewController {

    private static ClassUtils classUtils = new ClassUtils();
    /**
     * Application context from init, shared by every controller; null until init receives a
     * non-null context.
     */
    private static Context appContext;
    public static int cmd_code;

    /**
     * Public and reassignable; most methods dereference it without a null check.
     */
    public JalviviaUtilInterface jalvivia;

    /**
     * Each controller gets its own JalviviaUtilImpl; the logged hash tells instances apart.
     */
    public XmMovieViewController() {
        jalvivia = new JalviviaUtilImpl();
        LogCodec.log("XmMovieViewController-------------------->Create:" + jalvivia.hashCode());
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * A null context is ignored and any earlier context stays in place; otherwise the application
     * context, not the one passed in, is stored and handed to initSdk.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        JalviviaUtilImpl.initSdk(appContext);
    }

    /**
     * 设置流类型，录制 MP4 时使用
     */
    public void setRecordType(int type) {
        jalvivia.setRecordType(type);
    }

    /**
     * 设置前屏,竖屏时使用
     *
     * @param screenPaRams 前屏参数
     */
    public void setFrontScreenParams(FrontScreenPaRams screenPaRams) {
        jalvivia.setFrontScreenParams(screenPaRams);
    }

    /**
     * 开启对讲
     *
     * @param isTalkback 对讲状态
     */
    public void talkback(boolean isTalkback) {
        jalvivia.talkback(isTalkback);
    }

    /**
     * 是否正在对讲
     */
    public boolean isTalkback() {
        return jalvivia.isTalkback();
    }

    /**
     * 开启声音是否扬声器外放
     *
     * @param isSpeaker 是否打开扬声器
     */
    public void setSpeaker(boolean isSpeaker) {
        jalvivia.setSpeaker(isSpeaker);
    }

    /**
     * 设置是否静音
     *
     * @param isMute true 静音，false 外放声音
     */
    public void setMute(boolean isMute) {
        // Inverts the flag: setMute(true) turns the speaker off through setSpeaker(false), so mute
        // and speaker are one setting.
        jalvivia.setSpeaker(!isMute);
    }

    /**
     * 开启麦克风分贝实时风向
     *
     * @param isMicDB 是否打开麦克风 db回调，需要实时分析当前分贝值，会消耗一部分性能，不需要麦克风 db 建议关闭
     */
    public void enableMicDB(boolean isMicDB) {
        jalvivia.enableMicDB(isMicDB);
    }

    /**
     * 设置画面是否旋转
     *
     * @param videoRotate 画面旋转参数，默认不旋转
     */
    public void setRotate(VideoRotate videoRotate) {
        jalvivia.setRotate(videoRotate);
    }

    /**
     * 设置音频参数，可只设置所需要的参数，细节参数通过 AudioParams 一致配置
     *
     * @param params 音频配置
     */
    public void setAudioParams(AudioParams params) {
        jalvivia.setAudioParams(params);
    }

    /**
     * 动态设置音频通道
     *
     * @param channel 声道个数
     */
    public void setAudioChannelConfig(int channel) {
        jalvivia.setAudioChannelConfig(channel);
    }

    /**
     * 设置 SurfaceView
     *
     * @param textureView         主码流视频矩阵
     * @param subTextureView      子码码留矩阵
     * @param encodeType          视频流格式，支持：H264/H265
     * @param isAutoFollowRotate  是否根据重力传感器方向自动布局主副码流比例
     */
    public void setTextureView(TextureView textureView, TextureView subTextureView, String encodeType, boolean isAutoFollowRotate) {
        jalvivia.setTextureView(textureView, subTextureView, encodeType, isAutoFollowRotate);
    }

    public void setTextureView(TextureView textureView, String encodeType, boolean isAutoFollowRotate) {
        // Main view only: passes null as the sub view.
        setTextureView(textureView, null, encodeType, isAutoFollowRotate);
    }

    public void setTextureView(TextureView textureView, TextureView subTextureView, String encodeType) {
        // Sets auto-follow to false.
        setTextureView(textureView, subTextureView, encodeType, false);
    }

    public void setTextureView(TextureView textureView) {
        // Defaults to no sub view, "H265" and no auto-follow.
        setTextureView(textureView, null, "H265", false);
    }

    public Bitmap getCurrentMainScreenshot() {
        // Uses the context stored by init, so before init a null context is passed.
        return jalvivia.getCurrentMainScreenshot(appContext);
    }

    public Bitmap getCurrentDeputyScreenshot() {
        return jalvivia.getCurrentDeputyScreenshot(appContext);
    }

    public String getVersion() {
        // Static on JalviviaUtilImpl, so the result does not depend on this instance.
        return JalviviaUtilImpl.getSdkVersion();
    }

    // 是否开启音频解码存在视频解码器中
    @Deprecated
    public void isTakeCodecCache(boolean isTake) {

    }

    /**
     * 初始化音频录制播放参数
     *
     * @param type        类型
     * @param sampleRates 采样率
     * @param streamType  音频类型
     */
    public void initAudioRecordAndTrack(AudioType type, int sampleRates, String streamType) {
        jalvivia.initAudioRecordAndTrack(type, sampleRates, streamType);
    }

    public void initAudioRecordAndTrack(AudioType type, int sampleRates) {
        // Passes null as the stream type.
        initAudioRecordAndTrack(type, sampleRates, null);
    }

    /**
     * 暂停或恢复音频
     *
     * @param isPause 是否暂停音频
     */
    public void setPause(boolean isPause) {
        jalvivia.setPause(isPause);
    }

    /**
     * 是否开启音频
     *
     * @param isEnable 是否开启音频
     */
    public void enableAudio(boolean isEnable) {
        jalvivia.enableAudio(isEnable);
    }

    /**
     * 获取当前是否开启音频
     */
    public boolean isEnableAudio() {
        return jalvivia.isEnableAudio();
    }

    /**
     * 开启本地录制视频功能
     *
     * @param path 视频文件路径
     */
    public void startRecordToMP4(String path) {
        // Dual-stream sessions use the five-argument form with 0 fps and 0 bitrate for both
        // streams. Otherwise the four-argument form is used with true as the last argument, as in
        // the main-stream methods.
        if (jalvivia.isDual())
            jalvivia.startRecordToMP4(path, 0, 0, 0, 0);
        else
            jalvivia.startRecordToMP4(path, 0, 0, true);
    }

    /**
     * 录制主码流 MP4
     *
     * @param path    保存路径
     * @param fps     帧率
     * @param bitrate 码率
     */
    public void startMainRecordToMP4(String path, int fps, int bitrate, boolean havePts) {
        jalvivia.startRecordToMP4(path, 0, 0, true);
    }

    /**
     * 结束主码流录制 MP4
     */
    public void stopRecordToMP4(boolean save) {
        // Forwards -1 as the code.
        stopRecordToMP4(save,-1);
    }

    /**
     * 录制主码流 MP4
     *
     * @param path    保存路径
     */
    public void startMainRecordToMP4(String path, boolean havePts) {
        jalvivia.startRecordToMP4(path, 0, 0, true);
    }

    /**
     * 录制副码流 MP4
     *
     * @param path    路径
     * @param fps     帧率
     * @param bitrate 码率
     */
    public void startDeputyRecordToMP4(String path, int fps, int bitrate, boolean havePts) {
        // Passes false as the last argument, where the main-stream methods pass true.
        jalvivia.startRecordToMP4(path, fps, bitrate, false);
    }

    public void startRecordToMP4(String path, int fps, int bitrate, boolean havePts, boolean saveFile) {
        jalvivia.startRecordToMP4(path, fps, bitrate, havePts);
    }

    public void startRecordToMP4(String path, int fps, int bitrate, int fps2, int bitrate2, boolean havePts) {
        // Uses the five-argument form with a separate fps and bitrate for the second stream, the
        // same form startRecordToMP4(path) picks for dual sessions.
        jalvivia.startRecordToMP4(path, fps, bitrate, fps2, bitrate2);
    }

    /**
     * 结束录制 MP4
     */
    public void stopRecordToMP4(boolean save, int code) {
        jalvivia.stopRecordToMP4(save, code);
    }

    /**
     * 是否正在录制
     */
    public boolean isRecord() {
        return jalvivia.isRecord();
    }

    /**
     * 开始播放
     */
    public void play() {
        jalvivia.play();
    }

    /**
     * 是否正在播放
     */
    public boolean isPlay() {
        return jalvivia.isPlay();
    }

    /**
     * 修改编码格式
     */
    public void resetCodec(String codecType) {
        // Forwards -1 as the index.
        resetCodec(-1, codecType);
    }


    /**
     * 修改编码格式
     */
    public void resetCodec(int index, String codecType) {
        jalvivia.resetCodec(index, codecType);
    }

    public void releaseCodec() {
        jalvivia.releaseCodec();
    }

    /**
     * 获取视频信息
     *
     * @param frame frame
     * @return 返回是否为 I 帧
     */
    public boolean restoreVideoStream(VideoFrame frame) {
        // Forwards to toRestoreVideoStream and returns its result unchanged.
        return jalvivia.toRestoreVideoStream(frame);
    }

    /**
     * 音频输入方法（裸流）
     */
    public void InputMediaAudio(FrameAV audioData) {
        // Raw-stream and MP4 input reach different delegate methods: InputMediaAudio here,
        // InputMediaAudioOnMp4 below.
        jalvivia.InputMediaAudio(audioData);
    }

    /**
     * 视频输入方法
     */
    public void inputVideoFrame(VideoFrame videoFrame) {
        jalvivia.inputVideoFrame(videoFrame);
    }

    /**
     * 音频输入方法（MP4）
     */
    public void InputMediaAudioOnMp4(FrameAV audioData) {
        jalvivia.InputMediaAudioOnMp4(audioData);
    }

    /**
     * 视频输入方法（MP4）
     */
    public void inputVideoFrameOnMp4(VideoFrame videoFrame) {
        jalvivia.inputVideoFrameOnMp4(videoFrame);
    }

    /**
     * 重置解码器矩阵
     */
    public void resetDecode(int index, TextureView textureView) {
        jalvivia.resetDecode(index, textureView);
    }

    public void enableLoseFrame(boolean isLoseFrame) {
        jalvivia.enableLoseFrame(isLoseFrame);
    }

    public void setVideoPackagedListener(VideoPackagedListener listener) {
        jalvivia.setVideoPackagedListener(listener);
    }

    public void setAutoFollowResolution(boolean isFollowResolution) {
        jalvivia.setAutoFollowResolution(isFollowResolution);
    }

    public void showBitmap(int canvasCode, Bitmap bitmap) {
        jalvivia.showBitmap(canvasCode, bitmap);
    }


    /**
     * 探测手机硬件
     */
    public void startProbePhoneHardware(boolean isProbe, Context context, boolean isAudio, int width, int height, int sCameraWidth, ProbeCallback probeCallback) {
        jalvivia.startProbePhoneHardware(isProbe, context, isAudio, width, height, sCameraWidth, probeCallback);
    }

    public void setPlaybackOver() {
        // jalvivia is a public field that can be reassigned, so these two methods guard against
        // null while the others assume it is set.
        if (jalvivia != null) {
            jalvivia.setPlaybackOver();
        }
    }

    /**
     * 设置音视频过滤监听
     */
    public void setFilterListener(AVFilterListener avFilterListener) {
        if (jalvivia != null) {
            jalvivia.setFilterListener(avFilterListener);
        }
    }

    /**
     * 释放资源
     */
    public void stop() {
        // The delegate stays assigned after stop, so this controller keeps the same
        // JalviviaUtilImpl.
        jalvivia.stop();
    }

    public void releaseVideo() {
        jalvivia.releaseVideo();
    }

    public void releaseAudio() {
        jalvivia.releaseAudio();
    }

    public JalviviaUtilInterface getJalvivia() {
        // Returns the same object every other method here uses, so calls made through it share
        // this controller's state.
        return jalvivia;
    }

    public void setTextureListener(TextureListener listener) {
        jalvivia.setTextureListener(listener);
    }

    /**
     * 设置语音变调
     */
    public void voiceChangerPitch(int pitchValue) {
        jalvivia.voiceChangerPitch(pitchValue);
    }

    public int voiceChangerParameters(XMVoiceChangerType type, XMSoundTouchParameters parameters) {
        // Returns the delegate's result unchanged.
        return jalvivia.voiceChangerParameters(type, parameters);
    }
}
