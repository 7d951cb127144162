package com.jalvivia.sdk.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.bean.FrontScreenPaRams;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.xm_audio.bean.AudioParams;
import com.jalvivia.xm_audio.bean.AudioType;
import com.jalvivia.xm_audio.bean.XMSoundTouchParameters;
import com.jalvivia.xm_audio.bean.XMVoiceChangerType;

/**
 * Contract for one audio and video facade. It covers playback and recording state, decoder and
 * TextureView setup, and separate entry points for software-decoded frames and MP4 or
 * hardware-decoded frames. It also covers MP4 recording and parsing, audio format, voice effects,
 * talkback, and the listeners that report back. It holds declarations only, with no bodies, so it
 * enforces no call order. The comments on each method are the only statement of its expected use.
 */
public interface JalviviaUtilInterface {

    /***************************视频/音频/音视频通用***************************/

    void setPlaybackOver();

    /**
     * 是否正在录制音频
     *
     * @return
     */
    boolean isRecord();

    /**
     * 是否正在播放音频
     *
     * @return
     */
    boolean isPlay();

    /**
     * Takes no arguments and returns nothing, so the caller cannot see from this call whether
     * playback started.
     */
    void play();

    /**
     * 是双声道
     *
     * @return
     */
    boolean isDual();

    /**
     * 回看暂停
     *
     * @param flag
     */
    void setPause(boolean flag);

    /*释放音频设备，切后台的时候使用*/
    void releaseAudio();

    /*释放视频解码，切后台的时候使用*/
    void releaseVideo();

    /*视频初始化功能*/
    void gc();

    /*.初始化硬件解码*/
    void resetDecode(int hardwareCodec, TextureView mainTextureView);

    /***
     * 设置硬件解码
     */
    void setTextureView(TextureView mMainTextureView, TextureView mDeputyTextureView, String sn, boolean recoverView);

    /**
     * Takes one flag for the output route; there is no matching getter here.
     */
    void setSpeaker(boolean setSpeaker);

    void setTextureListener(TextureListener listener);

    /*程序退出-回收*/
    void stop();

    /***************************视频独有***************************/

    /*获取主摄像头截图当当前屏幕-用于分享*/
    Bitmap getCurrentMainScreenshot(Context mContext);

    /*获取辅头截图当当前屏幕-用于分享*/
    Bitmap getCurrentDeputyScreenshot(Context mContext);

    /*解码大小屏流方向*/
    void setRotate(VideoRotate rotate);

    /**
     * 存储一帧图片
     *
     * @param rgba_flag 0:表示主摄像头，1：表示辅摄像头
     */
    void showBitmap(int rgba_flag, Bitmap bitmap);

    /**
     * 软解码数据入口
     */
    void inputVideoFrame(VideoFrame avVideoFrame);

    /**
     * 硬解码视频数据入口
     */
    void inputVideoFrameOnMp4(VideoFrame avVideoFrame);

    /**
     * 设置帧重置-兼容 1，2，4   步序图像模式小分辨率问题
     */
    void setAutoFollowResolution(boolean autoFollowResolution);

    /**
     * Takes VideoPackagedListener, an abstract class with start and stop callbacks, not the
     * XmMp4ParserCallback used by XmMp4Parser.
     */
    void setVideoPackagedListener(VideoPackagedListener listener);

    /*是否需要抗丢包，单纯实时 重连播放期间用于防止花屏现象*/
    void enableLoseFrame(boolean enableLoseFrame);

    /**
     * 硬解码 mp4 视频数据
     *
     * @param mp4Path
     */
    void startMp4Parser(String mp4Path);

    /**
     * 是否是硬解码数据
     *
     * @return
     */
    boolean isMp4Parser();

    /**
     * @param isAppUpdata 是否是最新版本存储目录，老的版本兼容
     */
    void stopMp4Parser(boolean isAppUpdata);

    /***
     * 重置解码器-结束解码流程重新开始解码流程
     * @param videoType
     * @param sn
     */
    void resetCodec(int videoType, String sn);

    /**
     * Takes no type or serial number, unlike resetCodec.
     */
    void releaseCodec();

    /**
     * 设置硬解码的前景图参数
     *
     * @param params
     */
    void setFrontScreenParams(FrontScreenPaRams params);

    /*调用后SDK会返回重建GL后的解码帧数据*/
    void isTakeCodecCache(boolean isTakeCodecCache);

    /*设置视频流转向*/
    boolean toRestoreVideoStream(VideoFrame avVideoFrame);

    /**
     * 设置录像类型
     *
     * @param recordType 0 1 2 3
     */
    void setRecordType(int recordType);

    /*开始录制高清mp4视頻*/
    void startRecordToMP4(String videoPath, int videoWidth, int videoHeight, int recordType, int frameRate);

    /**
     * Overload that takes an enable flag in place of record type and frame rate; path and size are
     * the same.
     */
    void startRecordToMP4(String videoPath, int videoWidth, int videoHeight, boolean enable);

    /**
     * The stop call takes the frame count and whether to save to the album, rather than the start
     * call.
     */
    void stopRecordToMP4(boolean saveToAlbum, int frameNum);

    /*测试本机硬件探针*/
    void startProbePhoneHardware(boolean co2Enable, Context context, boolean frameEnable, int codecType, int streamType
            , int videoResolution, ProbeCallback callback);

    /***************************音频独有***************************/

    /*采样率设置（包括采样深度，默认采样率8000）*/
    void setAudioParams(AudioParams params);

    /*声音通道设置（单声道/立体声,默认单声道）*/
    void setAudioChannelConfig(int audioChannelConfig);

    /*是否启用声音*/
    void enableAudio(boolean enableAudio);

    /**
     * 是否启用录音分贝计算
     *
     * @param enableMicDB
     */
    void enableMicDB(boolean enableMicDB);

    /**
     * Read side of the state set by enableAudio.
     */
    boolean isEnableAudio();

    /*录音音量测试数据*/
    int SimpleCalculate_DB(byte[] buffer, int readSize);

    /**
     * 设置变声效果
     *
     * @param pitchValue -12 ~ 12
     */
    void voiceChangerPitch(int pitchValue);

    /**
     * 设置变声效果
     *
     * @param changerType voiceChangerType
     */
    int voiceChangerParameters(XMVoiceChangerType changerType, XMSoundTouchParameters parameters);

    /*更新设置声音类型和名称*/
    void initAudioRecordAndTrack(AudioType audioType, int sampleRate, String name);

    /*音频流-主流*/
    void InputMediaAudio(FrameAV frame);

    /*mp4-下载音频*/
    void InputMediaAudioOnMp4(FrameAV frame);

    /*音频录制到AudioFrame类*/
    void Filter_AudioRecord(byte[] buff, int pos);

    /*设置音视频异常监听接口*/
    void setFilterListener(AVFilterListener filterListener);

    /*设置对讲*/
    void talkback(boolean open);

    /*获取对讲状态*/
    boolean isTalkback();
}
